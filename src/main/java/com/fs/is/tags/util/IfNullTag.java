package com.fs.is.tags.util;

import com.fs.is.log.LOG;
import com.fs.is.tags.exception.IFSTagException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * IfNull tag. Tag that allows you to tell the system if it should or shouldn't display a tag body. Ex:
 * <p>
 * <libpref:ifnull variable="Name">
 * </p>
 * This way if the variable "Name" is set to null, the body of this tag will be shown.
 * <p>
 */
public class IfNullTag extends BodyTagSupport {
  private Object variable;

  /**
   *  empty constructor
   */
  public IfNullTag() {
	  // Empty constructor
  }

  /**
   * Input a value and store it for later evaluation
   *
   * @param variable the variable that will be checked, if is set to null.
   */
  public void setVariable(Object variable) {
    this.variable = variable;
  }



/**
   * ignores the tag body if variable is not null, otherwise it lets it be processed.
   *
   */
  public int doStartTag() {
      // The body is buffered and shown only when variable is null.
      if(variable == null)
          return EVAL_BODY_BUFFERED;
      else
          return SKIP_BODY;
  }

  /**
   * Copies the buffered body to the enclosing writer once; returning SKIP_BODY stops any repeat.
   */
  public int doAfterBody() throws JspException {
    BodyContent body = getBodyContent();
    try {
      body.writeOut(getPreviousOut());
      return SKIP_BODY;
    } catch (Exception e) {
        HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();
        String configFileName = (String) request.getAttribute("configfile");
        LOG.ERROR(configFileName, "IfNullTag:doAfterBody" + e.toString());
        throw new IFSTagException(e, "IfNullTag:doAfterBody");
    }
  }

}
