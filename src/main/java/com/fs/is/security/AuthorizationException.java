package com.fs.is.security;

/**
 * Raised when the user may not see the page.
 */
public class AuthorizationException extends Exception {

  /**
   * The message names the page that was refused.
   */
  public AuthorizationException(String msg) {
    super(msg);
  }

}
