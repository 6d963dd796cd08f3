/*
 * Checks the tags that copy a value from a user's state into the page: the value is stored through
 * StateFactory under one request and read by the tag in a later request on the same session.
 */
package com.fs.is.tags.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.fs.is.state.StateFactory;
import com.fs.is.tags.TagDriver;
import com.fs.is.tags.exception.IFSTagException;
import com.fs.is.tags.exception.InvalidScopeException;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPageContext;

/**
 * getstate and usestatebean read what a business class stored in state in an earlier request.
 */
public class StateTagsTest {

  /**
   * StateFactory keeps state attributes in the HTTP session, so a second request sharing this
   * MockHttpSession sees customer = Ann set through the first.
   */
  private MockHttpServletRequest nextRequest() {
    MockHttpSession session = new MockHttpSession();
    MockHttpServletRequest earlier = new MockHttpServletRequest();
    earlier.setSession(session);
    StateFactory.getState(earlier).setAttribute("customer", "Ann");
    MockHttpServletRequest request = new MockHttpServletRequest();
    request.setSession(session);
    return request;
  }

  @Test
  public void getStateBindsStateAttributeInPage() throws Exception {
    MockPageContext pc = TagDriver.page(nextRequest());
    GetStateTag tag = new GetStateTag();
    tag.setName("who");
    // name is the page attribute to bind; value is the state attribute to read.
    tag.setValue("customer");
    TagDriver.run(tag, pc, "");
    assertEquals("Ann", pc.getAttribute("who"));
  }

  @Test
  public void useStateBeanBindsInPageOrRequestScope() throws Exception {
    MockHttpServletRequest request = nextRequest();
    MockPageContext pc = TagDriver.page(request);
    UseStateBean tag = new UseStateBean();
    tag.setId("who");
    tag.setStateId("customer");
    // With scope page the value is bound only in the page context, so the request attribute stays
    // null.
    tag.setScope("page");
    TagDriver.run(tag, pc, "");
    assertEquals("Ann", pc.getAttribute("who"));
    assertNull(request.getAttribute("who"));
    // The same handler is reused with a new scope and id; the value now lands in the request under
    // the new id.
    tag.setScope("request");
    tag.setId("requested");
    TagDriver.run(tag, pc, "");
    assertEquals("Ann", request.getAttribute("requested"));
  }

  @Test
  public void useStateBeanRefusesUnknownScope() throws Exception {
    UseStateBean tag = new UseStateBean();
    tag.setId("who");
    tag.setStateId("customer");
    // Only page and request scopes are expected; session is refused, with InvalidScopeException as
    // the root cause of the IFSTagException thrown.
    tag.setScope("session");
    try {
      TagDriver.run(tag, TagDriver.page(nextRequest()), "");
      fail("scope session was taken");
    } catch (IFSTagException e) {
      assertEquals(InvalidScopeException.class, e.getRootCause().getClass());
    }
  }
}
