package com.fs.is.tags;

import java.io.PrintWriter;

import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * Drives a tag handler as a JSP container does, for the tests.
 */
public class TagDriver {

  /** A page context of its own for the request. */
  public static MockPageContext page(MockHttpServletRequest request) {
    return new MockPageContext(new MockServletContext(), request, new MockHttpServletResponse());
  }

  /**
   * Runs the tag once: doStartTag, the body loop and doEndTag. Each pass evaluates the body with
   * every {name} replaced by that page attribute's value; a buffered body gathers the passes
   * until the tag clears it. Returns all the page wrote.
   */
  public static String run(Tag tag, MockPageContext pc, String body) throws Exception {
    // The page context must be set before any other call, as a container does.
    tag.setPageContext(pc);
    int rc = tag.doStartTag();
    if (rc == BodyTag.EVAL_BODY_BUFFERED) {
      // the body buffer's own response holds a mark, which clearBody removes
      MockHttpServletResponse buffer = new MockHttpServletResponse();
      // Wraps the page's writer, so a tag writing to the enclosing writer reaches the page output.
      PrintWriter previousOut = new PrintWriter(pc.getOut());
      StringBuffer text = new StringBuffer();
      BodyTag bodyTag = (BodyTag) tag;
      bodyTag.setBodyContent(new MockBodyContent("", buffer, previousOut));
      bodyTag.doInitBody();
      do {
        text.append(fill(body, pc));
        // One character per pass; if doAfterBody calls clearBody, the buffer is empty afterwards.
        buffer.getWriter().write('x');
        // The tag sees every pass since the last clear, e.g. "a0" then "a0b1".
        bodyTag.setBodyContent(new MockBodyContent(text.toString(), buffer, previousOut));
        rc = bodyTag.doAfterBody();
        // An empty buffer means the tag cleared the body, so the next pass starts from nothing.
        if (buffer.getContentAsString().length() == 0) {
          text.setLength(0);
        }
      } while (rc == IterationTag.EVAL_BODY_AGAIN);
    } else if (rc != Tag.SKIP_BODY) {
      pc.getOut().print(fill(body, pc));
    }
    // The end code is not checked; the run always returns what was written.
    tag.doEndTag();
    // Flushed so that everything written is in the content returned.
    pc.getOut().flush();
    return pc.getContentAsString();
  }

  private static String fill(String body, MockPageContext pc) {
    StringBuffer sb = new StringBuffer();
    int from = 0;
    int open;
    // Every '{' must have a following '}'.
    while ((open = body.indexOf('{', from)) >= 0) {
      int close = body.indexOf('}', open);
      sb.append(body.substring(from, open));
      // A missing attribute prints as "null"; with item "a" and i 0, "{item}{i}" gives "a0".
      sb.append(pc.findAttribute(body.substring(open + 1, close)));
      from = close + 1;
    }
    return sb.append(body.substring(from)).toString();
  }
}
