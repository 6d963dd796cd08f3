/*
 * Runs as the validate tag to decide whether the posted form passed and where to go next, exposing
 * the result as the page attributes validateRC and pageForward. With a FormBean request attribute
 * it calls the bean's validate and, on failure, forwards to the bean's next page. Without one it
 * reports failure and reads the forward page from configuration. getAction derives the action from
 * the submitted parameter names.
 */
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
 * Validate tag.
 */
public class Validate extends TagSupport {
	
   private boolean flag;

  public Validate() {
	 // empty constructor
  }

  public int doStartTag() {
    return SKIP_BODY;
  }

  /**
   * At the end tag of this XML tag.
   *
   */
  public int doEndTag() throws JspException {
	  
	  try {
		  HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		  IFormBean formBean = (IFormBean) request.getAttribute("FormBean");
		  String sPage = request.getParameter("page");
		  if (formBean != null) {
			  boolean bRC = formBean.validate(request);
			  if(bRC == false) {
				  pageContext.setAttribute("pageForward", formBean.getNextPage());
			  }
			  pageContext.setAttribute("validateRC", Boolean.valueOf(bRC));
		  } 
		  else {
			  String sPageForward = "";
			  if (sPage != null ) {
				  String configName = (String) request.getAttribute("configfile");
				  IConfiguration config = ConfigurationFactory.getConfiguration(configName);
				  // For page home and action save the key is home.save, read as MVC/home.save.
				  // errorPage wins over page, and if neither is set pageForward is null.
				  String sXMLKey = sPage + '.' +  getAction(request);
				  Properties props = config.getProperties("section/page.action", "MVC/" + sXMLKey);
				  sPageForward = props.getProperty("errorPage");
				  if(sPageForward != null) {
					  LOG.ERROR(configName, "GetBeanClassName:Using errorPage");
				  } else {
					  sPageForward = props.getProperty("page");
				  }
			  } else {
				  IConfiguration config = ConfigurationFactory.getConfiguration((String)request.getAttribute("configfile"));
				  Properties props = config.getProperties("section", "MVC");
				  sPageForward = props.getProperty("StartPage");
				  sPage = "";
			  }
			  pageContext.setAttribute("pageForward", sPageForward);
			  pageContext.setAttribute("validateRC", Boolean.valueOf(false));
		  }
		  
		  return EVAL_PAGE;

	  } catch (Exception e) {
		  HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();
		  String configFileName = (String) request.getAttribute("configfile");
		  LOG.ERROR(configFileName, "Validate:doEndTag"+ e.toString());
		  throw new IFSTagException (e, "Validate:doEndTag");
    }
  }

  private String getAction(HttpServletRequest request) {
    String sKey = "";
    // The first parameter name, in enumeration order, that ends in .x gives the action: save.x
    // yields save, and btn.x.x is cut to btn.x and then to btn. If no name matches the result is
    // submit, and with no parameters at all it is the empty string.
    Enumeration htRequests = request.getParameterNames();
    
    while(htRequests.hasMoreElements()) {
      sKey = (String) htRequests.nextElement();
      if(sKey.endsWith(".x.x")) {
        int indx = sKey.lastIndexOf(".x");
        sKey = sKey.substring(0, indx);
      }
      
      if(sKey.endsWith(".x")) {
        sKey = sKey.substring(0, sKey.length() - ".x".length());
        break;
      }
      sKey = "submit";
    }
    
    return sKey;
  }
  
}
