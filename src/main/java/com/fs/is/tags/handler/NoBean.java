/*
 * A form bean whose validate accepts every request.
 */
package com.fs.is.tags.handler;

import javax.servlet.http.HttpServletRequest;

public class NoBean extends FormBean {
  public NoBean() {
  }

  public boolean validate(HttpServletRequest request) {
    return true;
  }
}
