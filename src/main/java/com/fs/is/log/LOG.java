package com.fs.is.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Error log of the tag library, written through java.util.logging.
 */
public class LOG {

  /**
   * Handlers and levels for this log are set on the "com.fs.is" logger.
   */
  private static final Logger logger = Logger.getLogger("com.fs.is");

  private LOG() {
  }

  /**
   * Logs the message as an error (SEVERE), naming the configuration file in use; never throws.
   *
   * @param configFileName the configuration file, may be null
   * @param message the message to log
   */
  public static void ERROR(String configFileName, String message) {
    try {
      // A null file name shows as "[null]".
      logger.log(Level.SEVERE, "[" + configFileName + "] " + message);
    } catch (Throwable t) {
      // logging must never stop the page
    }
  }
}
