/*
 * Tag that unwraps the page's JSP exception at its end and exposes the underlying cause and the
 * tag error's message as the page attributes 'rootCause' and 'tagMessage'.
 */
package com.fs.is.tags.exception;

import com.fs.is.log.LOG;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

public class RootCause extends TagSupport {
  
  public RootCause()
  {
  }

  public int doEndTag()
  {
    HttpServletRequest request = null;
    Throwable   ex=null;
    // Stays empty unless the unwrapped error is an IFSTagException.
    String      tagMessage="";
    
    try {
      request = (HttpServletRequest) super.pageContext.getRequest();
  
      ex = (Throwable) request.getAttribute("javax.servlet.jsp.jspException");

      // The ServletException is unwrapped before the IFSTagException, so a tag error wrapped by
      // the container still yields its own message and cause.
      if(ex instanceof ServletException) {
        ex = ((ServletException)ex).getRootCause();
      }
      if(ex instanceof IFSTagException) {
        tagMessage = ex.getMessage();
        ex =        ((IFSTagException) ex).getRootCause();
      }

    super.pageContext.setAttribute("rootCause",ex);
    super.pageContext.setAttribute("tagMessage",tagMessage);
    }
    catch(Exception e) {
      String configFileName = (String) request.getAttribute("configfile");
      LOG.ERROR(configFileName, "RootCause:doEndTag"+e.toString());
    }
    return EVAL_PAGE;
  }

}
