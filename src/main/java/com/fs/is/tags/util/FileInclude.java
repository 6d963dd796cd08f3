package com.fs.is.tags.util;

import com.fs.is.log.LOG;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <b>FileInclude tag </b> Allows the page to read the contents of a file and
 * display it in the place where it was called. You can use it like :
 * 
 * <pre>
 * 
 *   &lt;pagetags:fileinclude filename=&quot;myMessage.txt&quot; ignoreErrors=&quot;true&quot;/&gt;
 * </pre>
 * 
 */
public class FileInclude extends TagSupport {
  private String  filename;
  private boolean ignoreErrors;

  /**
   * Constructor.
   */
  public FileInclude() {
		// empty constructor
  }

  /**
   * Set the specified fileName.
   * 
   * @param filename
   *            the name of the file.
   */
  public void setfilename(String filename) {
    this.filename = filename;
  }

  /**
   * Set ignore errors.
   * 
   * @param ignoreerrors
   *            ignore errors.
   */
  public void setignoreErrors(boolean ignoreerrors) {
    this.ignoreErrors = ignoreerrors;
  }

  public int doStartTag() {
    return SKIP_BODY;
  }

  /**
   * Get the file and open it. If successful, read its contents and display it.
   * 
   * @return EVAL_PAGE.
   * @exception JspException
   *                if there was an error.
   */
  public int doEndTag() throws JspException {
    BufferedReader infile = null;
    String currLine = "";

    try {
      // Filename is read as a path on the server's file system, not resolved against the web
      // application.
      infile = new BufferedReader(new FileReader(filename));
      while ((currLine = infile.readLine()) != null) {
        // Each line is printed with its line break.
        super.pageContext.getOut().println(currLine);
      }

    } catch (FileNotFoundException err) {
      HttpServletRequest request =
        (HttpServletRequest) this.pageContext.getRequest();
      String configFileName = (String) request.getAttribute("configfile");

      LOG.ERROR(configFileName, "FileInclude. We couldn't find file "
        + this.filename);

      // A missing file is always logged; it only stops the page when errors are not ignored. Any
      // other read error always throws.
      if (!ignoreErrors) throw new JspException(err.toString());
    } catch (Throwable t) {
      throw new JspException(t.toString());
    } finally {
      // The reader is closed on every path, including after a partly read file.
      if (infile != null) {
        try {
          infile.close();
        } catch (IOException ignored) {
          // nothing more to do if closing fails
        }
      }
    }

    return EVAL_PAGE;
  }

  public void release() {
    this.filename = null;
    super.release();
  }
}
