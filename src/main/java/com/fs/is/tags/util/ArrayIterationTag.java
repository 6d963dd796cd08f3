package com.fs.is.tags.util;

import com.fs.is.log.LOG;
import com.fs.is.tags.exception.IFSTagException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class ArrayIterationTag extends BodyTagSupport {
  
  private String name;
  private String type;
  private String loopVar;
  private String[] array;
  private int position = 0;
  
  public ArrayIterationTag() {
  }
  
  /**
   * Allows setting of loopvar for current element position in array
   */
  public void setLoopVar(String loopvar) {
    loopVar = loopvar;
  }
  
  /**
   * Allows setting of name for current element in array
   */
  public void setName(String name) {
    this.name = name;
  }
  
  /**
   * Allows setting type of varaible.
   */
  public void setType(String type) {
    this.type = type;
  }
  
  /**
   * Allows setting of array of String objects for iteration
   */
  public void setArray(String[] array) {
    this.array = array;
  }
  
  /**
   * Publishes the first element under name and its index under loopVar, then advances position, so
   * each pass sees element position - 1.
   */
  public int doStartTag() throws JspException {
    try {
      // Each use starts from the first element, also on a reused handler. With no array the
      // body is skipped and doAfterBody never runs.
      position = 0;
      if (array == null || array.length == 0) return (SKIP_BODY);
      pageContext.setAttribute(name, array[position]);
      if (loopVar != null)
        pageContext.setAttribute(loopVar, new Integer(position));
      position++;
      return (EVAL_BODY_TAG);
    } catch (Exception e) {
      HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();
      String configFileName = (String) request.getAttribute("configfile");
      LOG.ERROR(configFileName, "Validate:doEndTag" + e.toString());
      throw new IFSTagException(e, "Validate:doEndTag");
    }
  }
  
  /**
   * Flushes this pass's body output to the enclosing writer before binding the next element; with
   * three elements the body runs for indexes 0, 1 and 2.
   */
  public int doAfterBody() throws JspException {
    BodyContent body = getBodyContent();
    try {
      body.writeOut(getPreviousOut());
    } catch (IOException e) {
      throw new JspTagException("IterationTag: " + e.getMessage());
    }
    // clear up so the next time the body content is empty
    body.clearBody();
    
    if (position < array.length) {
      pageContext.setAttribute(name, array[position]);
      if (loopVar != null)
        pageContext.setAttribute(loopVar, new Integer(position));
      position++;
      return (EVAL_BODY_TAG);
      
    } else {
      return (SKIP_BODY);
    }
  }
  
  /**
   * Releases the attributes when the container drops the handler.
   */
  public void release() {
    name = null;
    type = null;
    loopVar = null;
    array = null;
    position = 0;
    super.release();
  }
  
}
