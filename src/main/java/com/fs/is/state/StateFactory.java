package com.fs.is.state;

import com.fs.is.user.IUserProfile;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Gives the state of the request's user, kept in the HTTP session.
 */
public class StateFactory {

  private StateFactory() {
  }

  /**
   * Returns the state of the request's user, creating the session if there is none.
   *
   * @param request the current request
   * @return IState the user's state
   */
  public static IState getState(HttpServletRequest request) {
    // A new wrapper each call; the values are shared through the session, so a later request in
    // that session sees them.
    return new SessionState(request);
  }

  /**
   * State whose attributes live in the session and whose user is the request's.
   */
  private static class SessionState implements IState, IUserProfile {

    private HttpServletRequest request;
    private HttpSession session;

    SessionState(HttpServletRequest request) {
      this.request = request;
      // getSession() with no argument creates a session when the request has none.
      this.session = request.getSession();
    }

    public Object getAttribute(String name) {
      return session.getAttribute(name);
    }

    public void setAttribute(String name, Object value) {
      session.setAttribute(name, value);
    }

    public IUserProfile getUserProfile() {
      // The state is its own profile; the user always comes from this request.
      return this;
    }

    public String getUserID() {
      // Null when nobody signed in.
      return request.getRemoteUser();
    }
  }
}
