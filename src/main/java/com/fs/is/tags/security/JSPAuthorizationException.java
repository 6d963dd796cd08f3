package com.fs.is.tags.security;

import javax.servlet.jsp.JspException;

/**
 * Raised when the security tag refuses access, so pages can tell it apart from other tag failures.
 */
public class JSPAuthorizationException
    extends JspException {
  public JSPAuthorizationException() {
  }

  /**
   * Creates the exception with the given message.
   *
   * @param msg <code>String</code> Message string
   */
  public JSPAuthorizationException(String msg) {
    super(msg);
  }

}
