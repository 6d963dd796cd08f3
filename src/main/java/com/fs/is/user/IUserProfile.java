package com.fs.is.user;

/**
 * The signed-in user.
 */
public interface IUserProfile {

  /**
   * Returns the user's id as the container signed it in, or null when nobody signed in.
   */
  public String getUserID();

}
