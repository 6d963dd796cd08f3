package com.fs.is.configuration;

import java.util.Properties;

/**
 * Read access to an XML configuration file. A path names elements below the root, separated by
 * '/', and names gives the "name" attribute of each of them, split at '/' into as many parts as
 * the path has; the last part keeps any further '/'.
 */
public interface IConfiguration {

  /**
   * Returns the attributes of the element reached, or an empty Properties when none matches.
   */
  public Properties getProperties(String path, String names);

  /**
   * Returns one attribute of the element reached, or null.
   */
  public String getAttribute(String path, String names, String attribute);

}
