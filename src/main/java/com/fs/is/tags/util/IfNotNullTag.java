package com.fs.is.tags.util;

import com.fs.is.log.LOG;
import com.fs.is.tags.exception.IFSTagException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * IfNotNull tag. Tag that allows you to tell the system when it should or shouldn't display a tag body depending on a value. Ex:
 * <p>
 * <libpref:ifnotnull variable="Name">
 * </p>
 * This way if the variable "Name" is set to null, the body of this tag won't be shown.
 * <p>
 */
public class IfNotNullTag extends BodyTagSupport {
  private Object variable;
  /**
   *  empty constructor
   */
  public IfNotNullTag() {
	  // Empty constructor
  }

  /**
   * Input a value and store it for later evaluation
   *
   * @param variable the variable that will be checked, if not set to null.
   *
   */

  public void setVariable(Object variable) {
    this.variable = variable;
  }

/**
   * ignores the tag body if variable is null, otherwise it lets it be processed.
   *
   */
  public int doStartTag() {
      // The body is buffered so doAfterBody can copy it out once.
      if(variable == null)
          return SKIP_BODY;
      else
          return EVAL_BODY_BUFFERED;
  }

  /**
   * Copies the buffered body to the enclosing writer once and stops; the body never repeats.
   */
  public int doAfterBody() throws JspException {
    BodyContent body = getBodyContent();
    try {
      body.writeOut(getPreviousOut());
      return SKIP_BODY;
    } catch (Exception e) {
        HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();
        String configFileName = (String) request.getAttribute("configfile");
        LOG.ERROR(configFileName, "Validate:doEndTag" + e.toString());
        throw new IFSTagException(e, "Validate:doEndTag");
    }
  }

   public void release() {
    variable = null;
    super.release();
  }

}
