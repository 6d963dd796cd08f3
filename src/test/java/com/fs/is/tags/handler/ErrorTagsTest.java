/*
 * Checks the error tags against an ErrorResponse stored as the request attribute "ErrorResponse":
 * one lists each field and message, the other shows its body only when that attribute exists.
 */
package com.fs.is.tags.handler;

import static org.junit.Assert.assertEquals;

import com.fs.is.tags.TagDriver;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ErrorTagsTest {

  /**
   * Builds a fresh request with two errors set in order; the expected text lists name before age,
   * so the listing is expected to follow the order the errors were set.
   */
  private MockHttpServletRequest withErrors() {
    ErrorResponse errors = new ErrorResponse();
    errors.setError("name", "is required");
    errors.setError("age", "is a number");
    MockHttpServletRequest request = new MockHttpServletRequest();
    request.setAttribute("ErrorResponse", errors);
    return request;
  }

  @Test
  public void errorResponseShowsEveryErrorOnEachUse() throws Exception {
    ErrorResponseTag tag = new ErrorResponseTag();
    // One handler runs twice, as a pooled handler would; the second run must list both errors
    // again instead of resuming past the end of the first.
    for (int use = 0; use < 2; use++) {
      assertEquals("name is required;age is a number;",
        TagDriver.run(tag, TagDriver.page(withErrors()), "{field} {message};"));
    }
  }

  @Test
  public void ifErrorShowsBodyOnlyWithErrorResponse() throws Exception {
    assertEquals("errors", TagDriver.run(new IfErrorTag(), TagDriver.page(withErrors()), "errors"));
    assertEquals("", TagDriver.run(new IfErrorTag(),
      TagDriver.page(new MockHttpServletRequest()), "errors"));
  }
}
