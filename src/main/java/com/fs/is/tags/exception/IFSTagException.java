/*
 * A JSP tag exception that can also carry the exception that caused it, so error pages can show
 * both the tag's message and the underlying failure.
 */
package com.fs.is.tags.exception;

import javax.servlet.jsp.JspTagException;

public class IFSTagException extends JspTagException {

  private Exception rootCause = null;
  
	public IFSTagException() {
		super();
	}
  
  public IFSTagException(Exception rootCause) {
    super();
    this.rootCause = rootCause;
  }

	public IFSTagException(Exception rootCause, String as_Message) {
		super(as_Message);
    this.rootCause = rootCause;
	}
  
	public IFSTagException(String as_Message) {
		super(as_Message);
	}

  /**
   * Returns null when the no-argument or message-only constructor was used.
   */
  public Throwable getRootCause() {
    return rootCause;
  }   
  
}
