package com.fs.is.tags.security;

import com.fs.is.log.LOG;
import com.fs.is.security.AuthSecurity;
import com.fs.is.security.AuthorizationException;
import com.fs.is.tags.exception.IFSTagException;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Security tag. It sets an attribute in the page context (pageContext.getAttribute("configfile") ) with the configuration file that should be used by the tag library.
 * You can pass the name when using the tag like this:
 * <p>
 * <libpref:security configfile="c:\is\misc\etc\sampleMenuConfig.xml">
 * </p>
 * otherwise, this tag will look to the application context for an init parameter called configfile. So you can set it in web.xml
 * <p>
 *   <context-param>
 *     <param-name>configfile</param-name>
 *     <param-value>SampleConfig.xml</param-value>
 *     <description>Config file for the Security tag, used in each jsp file to know if the user has enough permission to access this page.</description>
 *   </context-param>
 * </p>
 *
 */
public class Security extends TagSupport {
  private String configfile;
  public Security() {
  }

  public int doStartTag() {
    return SKIP_BODY;
  }

  public void setConfigfile(String configfile) {
    this.configfile = configfile;
  }

  public String getConfigfile(String configfile) {
    return this.configfile;
  }

  public int doEndTag() throws JspException {
    try {

      // A configfile given on the tag takes priority over the web.xml init parameter.
      if (configfile == null) {
        ServletContext application = pageContext.getServletContext();
        configfile = application.getInitParameter("configfile");
      }
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
      // Stored on the request as well as the page, because other tags and handlers read
      // "configfile" from the request when logging.
      request.setAttribute("configfile", configfile);
      pageContext.setAttribute("configfile", configfile);

      AuthSecurity auth = new AuthSecurity();
      // Authorization runs after the config name is published, so the error paths below can still
      // log against it.
      auth.authorize(request, configfile);
      return EVAL_PAGE;
    } catch (AuthorizationException ae) {
      throw new JSPAuthorizationException(ae.toString());
    } catch (Exception e) {
      // Rethrown unchanged so an authorization refusal is not wrapped as a general tag failure.
      if (e instanceof JSPAuthorizationException) {
        throw (JSPAuthorizationException) e;
      }
      LOG.ERROR(configfile, "Security:doEndTag" + e.toString());
      throw new IFSTagException(e, "Security:doEndTag");
    }
  }

}
