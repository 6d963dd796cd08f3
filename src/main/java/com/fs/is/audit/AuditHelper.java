package com.fs.is.audit;

import java.util.logging.Logger;

/**
 * Writes one audit record of an application: its name and every value set, as one line at INFO
 * to the java.util.logging logger named for the application.
 */
public class AuditHelper {

  /**
   * Kept for the life of this helper; process() does not clear it, so each call writes every value
   * set so far.
   */
  private String appName;
  private StringBuffer record = new StringBuffer();

  /**
   * @param appName the application the record belongs to
   */
  public AuditHelper(String appName) {
    this.appName = appName;
  }

  /**
   * Adds a value to the record.
   *
   * @param name the value's name
   * @param value the value
   */
  public void setValue(String name, String value) {
    // Each value adds " name=value", so setting name to Ann for app testapp gives "audit testapp
    // name=Ann".
    record.append(' ').append(name).append('=').append(value);
  }

  /**
   * Writes the record.
   */
  public void process() {
    // The logger is named for the application, so only handlers on that name, or its parents,
    // receive the record.
    Logger.getLogger(appName).info("audit " + appName + record.toString());
  }
}
