/*
 * Checks the security tag: it takes the configuration file from its configfile attribute or else
 * from the application's init parameter, stores it for later tags, and refuses a user holding none
 * of the page's roles.
 */
package com.fs.is.tags.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fs.is.tags.TagDriver;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class SecurityTest {

  static final String CONFIG = "src/test/resources/config.xml";

  @Test
  public void userInOneOfThePageRolesPasses() throws Exception {
    MockHttpServletRequest request = new MockHttpServletRequest("GET", "/admin.jsp");
    // AuthSecurity looks the page up by servlet path, so it is set explicitly; the tests rely on
    // config.xml giving /admin.jsp roles that include root but not guest.
    request.setServletPath("/admin.jsp");
    request.addUserRole("root");
    MockPageContext pc = TagDriver.page(request);
    Security security = new Security();
    security.setConfigfile(CONFIG);
    TagDriver.run(security, pc, "");
    // The file name is expected in both page and request scope, so later tags and included pages
    // can find it.
    assertEquals(CONFIG, pc.getAttribute("configfile"));
    assertEquals(CONFIG, request.getAttribute("configfile"));
  }

  @Test
  public void configfileFromWebXmlAndUserWithoutRoleIsRefused() throws Exception {
    MockServletContext application = new MockServletContext();
    application.addInitParameter("configfile", CONFIG);
    MockHttpServletRequest request = new MockHttpServletRequest(application, "GET", "/admin.jsp");
    request.setServletPath("/admin.jsp");
    request.addUserRole("guest");
    MockPageContext pc = new MockPageContext(application, request);
    try {
      TagDriver.run(new Security(), pc, "");
      fail("a user without the page's roles got in");
    } catch (JSPAuthorizationException e) {
      // Even when refusing, the tag is expected to have stored configfile in the request before
      // the check.
      assertEquals(CONFIG, request.getAttribute("configfile"));
    }
  }
}
