/*
 * Checks the HTML the link tags write: each link is a hidden POST form to handler.jsp plus an
 * anchor whose script submits that form by name. Forms on one page are expected to be numbered f1,
 * f2 in order, attribute values and text HTML-escaped, and a click link with no text to fail.
 */
package com.fs.is.tags.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fs.is.tags.TagDriver;
import com.fs.is.tags.exception.IFSTagException;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockPageContext;

public class LinkTagsTest {

  @Test
  public void linksOnOnePageGetNumberedForms() throws Exception {
    // Both tags run on the same page context, so the second form's number depends on the first
    // having been written there.
    MockPageContext pc = TagDriver.page(new MockHttpServletRequest());
    LinkTag link = new LinkTag();
    link.setPage("home");
    link.setAction("next");
    link.setText("Next");
    TagDriver.run(link, pc, "");
    ClickLinkTag clickLink = new ClickLinkTag();
    clickLink.setUrl("http://localhost/");
    clickLink.setText("Out");
    String page = TagDriver.run(clickLink, pc, "");
    assertTrue(page, page.startsWith("<form name=\"f1\" method=\"POST\" action=\"handler.jsp\">"
      + "<input type=\"hidden\" name=\"page\" value=\"home\">"
      + "<input type=\"hidden\" name=\"next.x\"></form>"
      + "<A HREF=\"javascript:document.f1.submit()\">Next</A>"));
    // indexOf > 0 rather than startsWith, as this form follows the first in the output. A click
    // link is expected to post page "link" with its target in a url field instead of an action.
    assertTrue(page, page.indexOf("<form name=\"f2\" method=\"POST\" action=\"handler.jsp\">"
      + "<input type=\"hidden\" name=\"page\" value=\"link\">"
      + "<input type=\"hidden\" name=\"url\" value=\"http://localhost/\"></form>"
      + "<A HREF=\"javascript:document.f2.submit()\">Out</A>") > 0);
  }

  @Test
  public void linksEscapeUrlAndText() throws Exception {
    MockPageContext pc = TagDriver.page(new MockHttpServletRequest());
    ClickLinkTag clickLink = new ClickLinkTag();
    clickLink.setUrl("/?a=\"&b");
    clickLink.setText("<b>Out</b>");
    TagDriver.run(clickLink, pc, "");
    LinkTag link = new LinkTag();
    link.setPage("home");
    link.setAction("next");
    link.setText("a<b");
    String page = TagDriver.run(link, pc, "");
    // Inside the attribute value the quote becomes &quot; and the ampersand &amp;; angle brackets
    // in anchor text become &lt; and &gt;.
    assertTrue(page, page.indexOf("value=\"/?a=&quot;&amp;b\"></form>") > 0);
    assertTrue(page, page.indexOf("submit()\">&lt;b&gt;Out&lt;/b&gt;</A>") > 0);
    assertTrue(page, page.indexOf("submit()\">a&lt;b</A>") > 0);
  }

  @Test
  public void clickLinkWithoutTextFails() throws Exception {
    ClickLinkTag clickLink = new ClickLinkTag();
    clickLink.setUrl("http://localhost/");
    try {
      TagDriver.run(clickLink, TagDriver.page(new MockHttpServletRequest()), "");
      fail("a link without text was written");
    } catch (IFSTagException e) {
      assertEquals("Attribs - url and text are required", e.getRootCause().getMessage());
    }
  }
}
