package com.fs.is.tags.handler;

import com.fs.is.audit.AuditHelper;
import com.fs.is.configuration.ConfigurationFactory;
import com.fs.is.configuration.IConfiguration;
import com.fs.is.log.LOG;
import com.fs.is.state.IState;
import com.fs.is.state.StateFactory;
import com.fs.is.tags.exception.IFSTagException;
import com.fs.is.user.IUserAppProfile;
import com.fs.is.user.IUserProfile;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Creates the form bean configured for the submitted page action and records the clickstream.
 */
public class GetBeanClassName extends TagSupport {

  /**
   * Unused.
   */
  private boolean flag;

	public GetBeanClassName(){
	}

  public int doStartTag() 
  {
		return SKIP_BODY;
  }

	/** Creates the form bean for the page action and sets its next page.
    @return int EVAL_PAGE
    @exception JspException
	*/
	public int doEndTag()
  throws JspException {
		try {

			HttpServletRequest request = (HttpServletRequest) super.pageContext.getRequest();

      //Get the page name
      String sPage = request.getParameter(Handler.page);

      String sKey = ""; //submit's name
      String bean     = ""; //Bean Class name

      //Based on the submits get the page forward the request to
      Enumeration htRequests = request.getParameterNames();
      // Same submit-key rule as BusinessInteraction: the first ".x" parameter names the action,
      // otherwise "submit".
      while (htRequests.hasMoreElements())
      {
         sKey = (String) htRequests.nextElement();
         //Image submits may arrive as name.x.x, drop the extra .x
         if (sKey.endsWith(".x.x")) { 
        	 int indx = sKey.lastIndexOf(".x");
         	 sKey = sKey.substring(0,indx);
         }          
         //Image submits arrive as name.x, strip the suffix
         if (sKey.endsWith(".x")) { 
            sKey = sKey.substring(0,sKey.length()-".x".length());
            break;
         }          
         sKey = "submit";
      }

			// No page parameter means a first visit; only a start-page click is recorded.
			if ( sPage != null ) {

				//Load the configuration
        String configName = (String) request.getAttribute(Handler.configfile);
        IConfiguration config = ConfigurationFactory.getConfiguration(configName);

				//Create the XML key
				String sXMLKey = sPage + '.' + sKey;
		  
				//Get the page/action
				Properties props = config.getProperties("section/page.action","MVC/"+sXMLKey);

        // An action-level ClickStream value replaces the key as the audited action.
        String clickStream = props.getProperty("ClickStream");
        if (clickStream == null)
          clickStream(sXMLKey);
        else
          clickStream(clickStream);

				//Grab the bean
				bean = props.getProperty("bean");
		
				if(bean != null) {
					Class cBean = Class.forName(bean);
					IFormBean formBean = (IFormBean) cBean.newInstance();		
					// Stored under both names: InitializePage compares InputBean's class so it
					// doesn't replace this bean.
					request.setAttribute(Handler.FormBean,formBean);
				  request.setAttribute(Handler.InputBean,formBean);
          super.pageContext.setAttribute(Handler.FormBean,formBean);
					//Grab the page to forward if any errors occurr
					String nextPage = props.getProperty("errorPage");
					// An errorPage entry wins over page as the next page and is logged as an
					// error.
					if (nextPage != null) 
					{
						LOG.ERROR(configName, "GetBeanClassName:Using errorPage");
					}
					else
					{
            //Grab the default nextPage, this could be overriden by a business logic
						nextPage = props.getProperty("page");
					}
					formBean.setNextPage(nextPage);
				}
		 	}
			else {
		 		clickStream("Start.Page");
			}

		}
		catch(Exception e){
			HttpServletRequest request = (HttpServletRequest) super.pageContext.getRequest();
			String configFileName = (String) request.getAttribute(Handler.configfile);
			LOG.ERROR(configFileName, "GetBeanClassName:doEndTag"+e.toString());
			throw new IFSTagException(e,"GetBeanClassName:doEndTag");
		}

		return EVAL_PAGE;
	}

	/**
	 * Writes a clickstream audit record when MVC ClickStream is "on"; failures are logged and
	 * never stop the page.
	 */
	private void clickStream(String pageAction) {
  
  	HttpServletRequest request = (HttpServletRequest) super.pageContext.getRequest();
    String configFileName = (String) request.getAttribute(Handler.configfile);

  	try {
  		IConfiguration config = ConfigurationFactory.getConfiguration(configFileName);

      Properties props = config.getProperties("section","MVC");

      String clickStream = props.getProperty("ClickStream"); 
			if ( (clickStream != null) && (clickStream.equalsIgnoreCase("on")) ) {

				IState state = StateFactory.getState(request);
				IUserProfile userProfile = state.getUserProfile();

				IUserAppProfile userAppProfile = (IUserAppProfile) state.getAttribute("AUTHORIZEDAPPROLES");

				String sUserID = userProfile.getUserID();

				// Write the clickstream audit record.
				String appName = config.getAttribute("section","log","appname");

				AuditHelper ah = new AuditHelper(appName);
				ah.setValue("event_name","CLICKSTREAM");

				// "get=<param>" takes the audited action from that request parameter
				if (pageAction.startsWith("get=")) {
					// For "get=step" the action becomes the value of the request parameter "step",
					// or stays "get=step" if it is absent.
					String value = pageAction.substring(4);
					value = request.getParameter(value);
					if (value != null)
					pageAction = value;
				}
		
				ah.setValue("auditmessage",pageAction);
				ah.setValue("user_name",sUserID);
				ah.process();
			}
		}
		catch(Throwable e){
			LOG.ERROR(configFileName, "GetBeanClassName:doEndTag"+e.toString());
		}
	}

}
