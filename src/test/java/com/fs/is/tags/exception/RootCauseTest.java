/*
 * Checks that the error-page tag finds the tag exception inside the page exception the container
 * leaves in the request, and binds that exception's message and wrapped cause as page attributes.
 */
package com.fs.is.tags.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fs.is.tags.TagDriver;

import javax.servlet.ServletException;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockPageContext;

public class RootCauseTest {

  @Test
  public void errorPageGetsTagMessageAndWrappedCause() throws Exception {
    Exception cause = new ClassNotFoundException("com.example.Missing");
    MockHttpServletRequest request = new MockHttpServletRequest();
    // The tag exception is wrapped in a ServletException under the container's page-exception
    // attribute, so the tag is expected to look through both layers to reach the cause.
    request.setAttribute("javax.servlet.jsp.jspException",
      new ServletException(new IFSTagException(cause, "GetBeanClassName:doEndTag")));
    MockPageContext pc = TagDriver.page(request);
    TagDriver.run(new RootCause(), pc, "");
    assertEquals("GetBeanClassName:doEndTag", pc.getAttribute("tagMessage"));
    // assertSame rather than assertEquals: the bound rootCause must be the very object wrapped,
    // not another exception with the same text.
    assertSame(cause, pc.getAttribute("rootCause"));
  }
}
