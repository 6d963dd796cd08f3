package com.fs.is.tags.handler;

import javax.servlet.http.HttpServletRequest;

/**
 * A form bean for the tests, valid when it has a name.
 */
public class PersonBean extends FormBean {
  private String name;

  public String getName() { return name; }

  public void setName(String name) { this.name = name; }

  public boolean validate(HttpServletRequest request) {
    // A null or empty name fails, so posting without one fails validation.
    return name != null && name.length() > 0;
  }
}
