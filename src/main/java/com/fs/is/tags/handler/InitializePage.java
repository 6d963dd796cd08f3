/*
 * Tag that prepares the page about to be shown, named by the 'pageForward' page attribute. It
 * records the submitted page as the 'pageBack' state attribute. It then reads that page's
 * configuration entry to create its bean, run its business class, and set 'pageForward' and
 * 'pageInclude' from the entry's page and include values. Failures are logged and rethrown as
 * IFSTagException.
 */
package com.fs.is.tags.handler;

import com.fs.is.configuration.ConfigurationFactory;
import com.fs.is.configuration.IConfiguration;
import com.fs.is.log.LOG;
import com.fs.is.state.IState;
import com.fs.is.state.StateFactory;
import com.fs.is.tags.exception.IFSTagException;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class InitializePage extends TagSupport
{    

	public InitializePage()
	{
	}

  public int doStartTag() 
  {
		return SKIP_BODY;
  }

	public int doEndTag() throws JspException {
		HttpServletRequest request = null;
		try {
			request = (HttpServletRequest) super.pageContext.getRequest();
			String sPriorPage = request.getParameter(Handler.page);
			// Only a posted page parameter updates pageBack; a request without one leaves the
			// earlier value.
			if ( sPriorPage != null ) {
				IState state = StateFactory.getState(request);
      	state.setAttribute(Handler.pageBack,sPriorPage);
 			}

			// Get page name.
      String page = (String) super.pageContext.getAttribute(Handler.pageForward);

      IConfiguration config = ConfigurationFactory.getConfiguration((String) request.getAttribute(Handler.configfile));
	    Properties props = config.getProperties("section/page","MVC/"+page);
      // If the page has no entry, nothing is created and pageForward stays as it was.
      if(!props.isEmpty()){
	    	String sBeanClass = props.getProperty("bean");

        // make sure to create only beans defined for the pages, don't create if the bean class are same
        Object oBean = request.getAttribute(Handler.InputBean);
        // Kept empty rather than null so the equals check below always has a value.
        String inputBean = "";
        if(oBean != null) {
            inputBean = oBean.getClass().getName();
        }

	    	// If InputBean already holds an instance of this page's bean class, FormBean is left
	    	// pointing at the submitted bean; a different class gets a fresh instance.
	    	if((sBeanClass != null) && (!sBeanClass.equals(inputBean))) {
        	Class cBC = Class.forName(sBeanClass);
        	Object bean = cBC.newInstance();
  			  request.setAttribute(Handler.FormBean,bean);
      	}

				//This is the business logic, retrieve and create the object then
				//execute the method.
				String sBI = props.getProperty("class");
				// Runs after the bean is created, so the business class can read it from the
				// request.
				if(sBI != null){
					Class cBI = Class.forName(sBI);
					IBusinessInteraction bi = (IBusinessInteraction) cBI.newInstance();
					bi.interact(request);
				}

				// Grab the page from Configuration
      	page = props.getProperty("page");
				// A missing page value leaves the incoming pageForward unchanged.
				if (page != null)
	      	super.pageContext.setAttribute(Handler.pageForward,page);

				// Grab the include from Configuration
      	String pageInclude = props.getProperty("include");
				if (pageInclude != null)
	      	super.pageContext.setAttribute(Handler.pageInclude,pageInclude);
			}
		}
		catch(Exception e) {
	    String configFileName = (String) request.getAttribute(Handler.configfile);
      LOG.ERROR(configFileName, "InitializePage:doEndTag"+e.toString());
      throw new IFSTagException(e,"InitializePage:doEndTag");
		}

		return EVAL_PAGE;
	}

}
