package com.fs.is.tags.handler;

import com.fs.is.configuration.ConfigurationFactory;
import com.fs.is.configuration.IConfiguration;
import com.fs.is.log.LOG;
import com.fs.is.tags.exception.IFSTagException;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Runs the business class configured for the submitted page action and exposes the form bean's
 * next page as pageForward.
 */
public class BusinessInteraction extends TagSupport
{    

	public BusinessInteraction()
	{
	}

  public int doStartTag() 
  {
		return SKIP_BODY;
  }

	public int doEndTag() throws JspException {
    String configFileName = null;
		try {
			HttpServletRequest request = (HttpServletRequest) super.pageContext.getRequest();

      //Load the configuration
      configFileName = (String) request.getAttribute(Handler.configfile);
      IConfiguration config = ConfigurationFactory.getConfiguration(configFileName);

      //Get the page name
      String sPage = request.getParameter(Handler.page);

      String sKey = ""; //submit's name
      String sBI     = ""; //Business Class name

      //Based on the submits get the page forward the request to
      Enumeration htRequests = request.getParameterNames();
      // Only the first parameter ending in ".x" names the submit; if none does, the key falls back
      // to "submit". For "go.x.x" the key becomes "go".
      while (htRequests.hasMoreElements())
      {
         sKey = (String) htRequests.nextElement();
         
         //Image submits may arrive as name.x.x, drop the extra .x
         if (sKey.endsWith(".x.x")) { 
        	 // lastIndexOf finds the final ".x", leaving "name.x" for the next check.
        	 int indx = sKey.lastIndexOf(".x");
         	 sKey = sKey.substring(0,indx);
         }          
         //Image submits arrive as name.x, strip the suffix
         if (sKey.endsWith(".x")) { 
            sKey = sKey.substring(0,sKey.length()-".x".length());
            break;
         }          
         // Reached only for parameters that are not image submits, so the loop keeps scanning.
         sKey = "submit";
      }

      //Create the XML key
      sKey = sPage + "." + sKey;

      //Get the page/action
      Properties props = config.getProperties("section/page.action","MVC/"+sKey);

      //Grab the business class name
      sBI = props.getProperty("class");

      // Invoke the business logic
      if(sBI != null) {
        // The class must have a public no-argument constructor and implement IBusinessInteraction.
        Class cBI = Class.forName(sBI);
        IBusinessInteraction bi = (IBusinessInteraction) cBI.newInstance();
        bi.interact(request);
      }

      // Set the FormBean with the next page to forward on up
      IFormBean bean = (IFormBean) request.getAttribute(Handler.FormBean);
    	// Needs a form bean in the request, normally put there by GetBeanClassName; without one
    	// this throws and the tag fails.
    	super.pageContext.setAttribute(Handler.pageForward,bean.getNextPage());

		}
		catch(Exception e)
		{
      LOG.ERROR(configFileName, "BusinessInteraction:doEndTag"+e.toString());
      // Wraps the cause so RootCause can show it on the error page.
      throw new IFSTagException(e,"BusinessInteraction:doEndTag");
		}

		return EVAL_PAGE;
	}

}
