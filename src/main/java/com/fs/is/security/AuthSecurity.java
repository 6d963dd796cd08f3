package com.fs.is.security;

import com.fs.is.configuration.ConfigurationFactory;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Decides from the configuration file whether the request's user may see the page it is on.
 * Sign-in itself is the container's.
 */
public class AuthSecurity {

  /**
   * Holds no state; one instance may serve any number of requests.
   */
  public AuthSecurity() {
  }

  /**
   * Looks up the page under the "security" section; when its entry has roles (comma separated),
   * the user must be in one of them. A page with no entry, or no roles, is open to all.
   *
   * @param request the current request
   * @param configFileName the configuration file
   * @exception AuthorizationException if the user has none of the page's roles
   * @exception Exception if the configuration cannot be read
   */
  public void authorize(HttpServletRequest request, String configFileName) throws Exception {
    // For "/admin.jsp" the lookup names become "security//admin.jsp", which the configuration
    // splits into "security" and "/admin.jsp".
    String page = request.getServletPath();
    String roles = ConfigurationFactory.getConfiguration(configFileName)
      .getAttribute("section/page", "security/" + page, "roles");
    // Null comes both from a page with no entry and from an entry without a roles attribute.
    if (roles == null) {
      return;
    }
    StringTokenizer tokens = new StringTokenizer(roles, ",");
    while (tokens.hasMoreTokens()) {
      // Trimmed so that "root, admin" matches role "admin".
      if (request.isUserInRole(tokens.nextToken().trim())) {
        return;
      }
    }
    // Reached only when no listed role matched the user.
    throw new AuthorizationException("Not authorized for page " + page);
  }

}
