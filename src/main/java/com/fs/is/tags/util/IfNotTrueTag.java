package com.fs.is.tags.util;

import com.fs.is.log.LOG;
import com.fs.is.tags.exception.IFSTagException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * IfNotTrue tag. Tag that allows you to tell the system when it should or shouldn't display a tag body depending on a value. Ex:
 * <p>
 * <libpref:ifnottrue flag="Name">
 * </p>
 * This way if the flag "Name" is set to true, the body of this tag won't be shown.
 * <p>
 */
public class IfNotTrueTag extends BodyTagSupport {
  private boolean flag;
  /**
   * Empty constructor.
   */
  public IfNotTrueTag() {
	  // empty constructor
  }

  /**
   * Input a value and store it for later evaluation
   *
   * @param flag the value that will be checked; the body is shown if it is false.
   *
   */
  public void setFlag(boolean flag) {
    this.flag = flag;
  }


  /**
   * A null Boolean throws here instead of being read as false.
   */
  public void setFlag(Boolean flag) {
    this.flag = flag.booleanValue();
  }


/**
   * ignores the tag body if flag is true, otherwise it lets it be processed.
   *
   */
  public int doStartTag() {
      // The body is buffered and written out by doAfterBody only when flag is false.
      if(flag == false)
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
        LOG.ERROR(configFileName, "IfNotTrueTag:doAfterBody" + e.toString());
        throw new IFSTagException(e, "IfNotTrueTag:doAfterBody");
    }
  }

}
