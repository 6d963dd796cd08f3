package com.fs.is.tags.util;

import com.fs.is.state.IState;
import com.fs.is.state.StateFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <b>GetState tag </b> Allows the retrieval of state attributes from a
 * previous/current transaction. You can use it like :
 * 
 * <pre>
 * 
 *   &lt;pagetags:getstate name=&quot;Person&quot; type=&quot;com.mvcca.Person&quot; value=&quot;userQueried&quot;
 *       declare=&quot;false&quot;/&gt; 
 * </pre>
 * 
 */
public class GetStateTag extends TagSupport {
  private String  name;
  private String  type;
  private String  value;
  private String  declare;

  public GetStateTag() {
  }

  public void setName(String name) { this.name = name; }

  public void setType(String type) { this.type = type; }

  public void setValue(String value) { this.value = value; }

  public void setDeclare(String declare) { this.declare = declare; }


  public int doStartTag() {
    return SKIP_BODY;
  }

  /**
   * Gets the attribute from the state management.
   * 
   * @return EVAL_PAGE.
   * @exception JspException
   *                if there was an error.
   */
  public int doEndTag() throws JspException {

    IState objState = null;

    try {

      objState =
        StateFactory.getState((HttpServletRequest) super.pageContext
          .getRequest());

      // Only a value present in state is bound, so an existing page attribute keeps its old value
      // when the state entry is missing.
      if (objState.getAttribute(this.value) != null)
        super.pageContext.setAttribute(this.name, objState
          .getAttribute(this.value));

      return EVAL_PAGE;

    } catch (Throwable t) {
      // Any failure, including a missing state, ends as a JspException with no message.
      throw new JspException();
    }

  }

  public void release() {
    name = null;
    type = null;
    value = null;
    declare = null;
    super.release();
  }

}
