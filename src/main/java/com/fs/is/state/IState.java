package com.fs.is.state;

import com.fs.is.user.IUserProfile;

/**
 * A user's state, kept from one request to the next.
 */
public interface IState {

  /**
   * Null when nothing is stored under the name.
   */
  public Object getAttribute(String name);

  /**
   * Stored values outlive the request that set them.
   */
  public void setAttribute(String name, Object value);

  /**
   * Returns the signed-in user.
   */
  public IUserProfile getUserProfile();

}
