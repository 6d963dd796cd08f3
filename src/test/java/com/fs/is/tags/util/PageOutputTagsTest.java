/*
 * Runs each tag on a fresh page with an empty body and compares what the page received; bad
 * settings are expected to surface as JspException.
 */
package com.fs.is.tags.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fs.is.tags.TagDriver;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.jsp.JspException;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * currentdate and fileinclude, which write into the page.
 */
public class PageOutputTagsTest {

  private String run(javax.servlet.jsp.tagext.Tag tag) throws Exception {
    return TagDriver.run(tag, TagDriver.page(new MockHttpServletRequest()), "");
  }

  @Test
  public void currentDateWritesToPageAndRefusesUnknownTarget() throws Exception {
    CurrentdateTag tag = new CurrentdateTag();
    tag.setFormat("yyyy-MM-dd");
    tag.setTarget("PAGE");
    // Target PAGE writes the formatted date straight into the page output; any other target name
    // is refused.
    assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), run(tag));
    tag.setTarget("elsewhere");
    try {
      run(tag);
      fail("an unknown target was taken");
    } catch (JspException expected) {
    }
  }

  @Test
  public void fileIncludeKeepsLineBreaks() throws Exception {
    // A real temporary file, deleted when the JVM exits, since the tag reads by file-system path.
    File file = File.createTempFile("include", ".txt");
    file.deleteOnExit();
    FileWriter writer = new FileWriter(file);
    writer.write("Hello\nworld\n");
    writer.close();
    FileInclude tag = new FileInclude();
    tag.setfilename(file.getPath());
    String eol = System.getProperty("line.separator");
    // The file is written with \n, but the expected text uses the platform line separator, so the
    // tag is expected to write each line with that separator rather than copy the bytes.
    assertEquals("Hello" + eol + "world" + eol, run(tag));
  }

  @Test
  public void missingFileFailsUnlessErrorsAreIgnored() throws Exception {
    FileInclude tag = new FileInclude();
    tag.setfilename("no/such/file.txt");
    try {
      run(tag);
      fail("a missing file was not reported");
    } catch (JspException expected) {
    }
    // With ignoreErrors set, the same missing file gives empty output instead of an exception.
    tag.setignoreErrors(true);
    assertEquals("", run(tag));
  }
}
