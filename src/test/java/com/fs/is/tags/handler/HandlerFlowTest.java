/*
 * Sends requests through the handler tags in the order a handler page uses them: security check,
 * bean class lookup, property setting, validation, the business step only when validation passed,
 * then page setup. Each request gets its own page context, so anything carried from one request to
 * the next lives in a session the test shares. The tests check the page attributes the tags leave
 * behind, the form bean in the request, the audit records logged, and what the configuration
 * returns for missing entries.
 */
package com.fs.is.tags.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fs.is.configuration.ConfigurationFactory;
import com.fs.is.configuration.IConfiguration;
import com.fs.is.tags.TagDriver;
import com.fs.is.tags.security.Security;
import com.fs.is.tags.util.SetProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPageContext;

/**
 * One request after another through the tags of a handler.jsp, in its order.
 */
public class HandlerFlowTest {

  /**
   * A relative path, which ConfigurationFactory reads against the working directory, so the tests
   * must run from the project root.
   */
  static final String CONFIG = "src/test/resources/config.xml";

  private MockPageContext handle(MockHttpServletRequest request) throws Exception {
    MockPageContext pc = TagDriver.page(request);
    Security security = new Security();
    security.setConfigfile(CONFIG);
    TagDriver.run(security, pc, "");
    TagDriver.run(new GetBeanClassName(), pc, "");
    TagDriver.run(new SetProperty(), pc, "");
    TagDriver.run(new Validate(), pc, "");
    // validateRC must be a Boolean by now; if Validate left it unset, the cast and unboxing would
    // throw NullPointerException. BusinessInteraction runs only when it is true.
    if (((Boolean) pc.getAttribute("validateRC")).booleanValue()) {
      TagDriver.run(new BusinessInteraction(), pc, "");
    }
    TagDriver.run(new InitializePage(), pc, "");
    return pc;
  }

  /**
   * Imitates a form post: "page" names the page being left, and an empty parameter named action
   * plus ".x" names the action, the shape an image submit button sends. LinkTagsTest expects the
   * links to post the same shape.
   */
  private MockHttpServletRequest post(String page, String action) {
    MockHttpServletRequest request = new MockHttpServletRequest("POST", "/handler.jsp");
    request.addParameter("page", page);
    request.addParameter(action + ".x", "");
    return request;
  }

  @Test
  public void actionCreatesAndFillsBeanAndForwardsToConfiguredPage() throws Exception {
    MockHttpServletRequest request = post("home", "next");
    request.addParameter("name", "Ann");
    MockPageContext pc = handle(request);
    // The bean is expected in the request under "FormBean", created and filled from the "name"
    // parameter by the tags before Validate.
    PersonBean bean = (PersonBean) request.getAttribute("FormBean");
    assertEquals("Ann", bean.getName());
    assertEquals(Boolean.TRUE, pc.getAttribute("validateRC"));
    assertEquals("second.jsp", pc.getAttribute("pageForward"));
    assertEquals("menu.jsp", pc.getAttribute("pageInclude"));
  }

  @Test
  public void failedValidationForwardsToErrorPage() throws Exception {
    // No name parameter, so PersonBean.validate returns false, BusinessInteraction is skipped, and
    // the forward is expected to stay on home.jsp.
    MockPageContext pc = handle(post("home", "save"));
    assertEquals(Boolean.FALSE, pc.getAttribute("validateRC"));
    assertEquals("home.jsp", pc.getAttribute("pageForward"));
  }

  @Test
  public void noPageParameterGivesStartPage() throws Exception {
    // A GET with no page parameter at all still yields validateRC FALSE and the start page
    // home.jsp.
    MockPageContext pc = handle(new MockHttpServletRequest("GET", "/handler.jsp"));
    assertEquals(Boolean.FALSE, pc.getAttribute("validateRC"));
    assertEquals("home.jsp", pc.getAttribute("pageForward"));
  }

  @Test
  public void pageBackReturnsToPriorPageInNextRequest() throws Exception {
    // Both requests share one session, the only place a prior page can be kept between them;
    // "back" from second is expected to return to home.jsp.
    MockHttpSession session = new MockHttpSession();
    MockHttpServletRequest first = post("home", "next");
    first.addParameter("name", "Ann");
    first.setSession(session);
    assertEquals("second.jsp", handle(first).getAttribute("pageForward"));
    MockHttpServletRequest second = post("second", "back");
    second.setSession(session);
    assertEquals("home.jsp", handle(second).getAttribute("pageForward"));
  }

  @Test
  public void clickStreamWritesOneAuditRecordPerRequest() throws Exception {
    final List records = new ArrayList();
    // Captures messages sent to the logger named "testapp", the appname the configuration gives
    // under section "log"; AuditHelper writes each record at INFO to the logger named after the
    // application.
    Handler capture = new Handler() {
      public void publish(LogRecord record) { records.add(record.getMessage()); }
      public void flush() { }
      public void close() { }
    };
    Logger logger = Logger.getLogger("testapp");
    logger.addHandler(capture);
    try {
      MockHttpServletRequest save = post("home", "save");
      save.setRemoteUser("ann");
      handle(save);
      MockHttpServletRequest next = post("home", "next");
      next.addParameter("step", "Checkout");
      handle(next);
    } finally {
      // Removes the handler so the shared, process-wide logger stops collecting once this test
      // ends.
      logger.removeHandler(capture);
    }
    // Exactly one record per handled request. The first, action save on page home, is expected to
    // carry auditmessage home.save and user_name from the remote user; the second carries a step
    // parameter, Checkout, which the test expects in the auditmessage instead.
    assertEquals(2, records.size());
    String save = (String) records.get(0);
    assertTrue(save, save.indexOf("event_name=CLICKSTREAM") >= 0);
    assertTrue(save, save.indexOf("auditmessage=home.save") >= 0);
    assertTrue(save, save.indexOf("user_name=ann") >= 0);
    assertTrue((String) records.get(1), ((String) records.get(1)).indexOf("auditmessage=Checkout") >= 0);
  }

  @Test
  public void missingConfigurationEntryIsEmpty() throws Exception {
    IConfiguration config = ConfigurationFactory.getConfiguration(CONFIG);
    // find walks section then page, matching each element's name attribute against MVC then
    // nowhere; with no match getProperties gives empty Properties, not null, and getAttribute
    // gives null.
    assertTrue(config.getProperties("section/page", "MVC/nowhere").isEmpty());
    assertNull(config.getAttribute("section", "nosuch", "appname"));
    assertEquals("testapp", config.getAttribute("section", "log", "appname"));
  }
}
