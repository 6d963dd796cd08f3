/*
 * Writes a text link that, when clicked, submits a small hidden POST form to the handler page
 * instead of following a URL. doStartTag numbers the form from a page-scope counter. It then emits
 * the form with a hidden page field and an action field, followed by an anchor whose JavaScript
 * submits that form by name, and skips the body. Setters take effect only when called before
 * doStartTag.
 */
package com.fs.is.tags.handler;

import com.fs.is.log.LOG;
import com.fs.is.tags.exception.IFSTagException;
import com.fs.is.tags.util.SelectTag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class LinkTag extends TagSupport {
  private String  sPage;
  private String  sAction;
  private String  sText;
  private String  sHandler             = "handler.jsp"; // default is the base handler

  public LinkTag() {
  }

  public void setPage(String page) {
    sPage = page;
  }

  public void setAction(String action) {
    sAction = action;
  }

  public void setText(String text) {
    sText = text;
  }

  public void setHandler(String handler) {
    sHandler = handler;
  }

  /**
   * Renders the start tag
   */
  public int doStartTag() throws JspException {
    try {

      // Page-scope counter: the first link gets 1, and later ones read the stored value and add
      // one, so the forms on one page are named f1, f2, and so on.
      int iForm = 1;
      Integer formNumberAttr = (Integer) super.pageContext.getAttribute("ClickFormNumber");
      if (formNumberAttr != null) {
        iForm = formNumberAttr.intValue();
        iForm++;
      }

      String sForm = Integer.toString(iForm);
      super.pageContext.setAttribute("ClickFormNumber", new Integer(iForm));

      StringBuffer results = new StringBuffer("<form name=\"f");
      results.append(sForm);
      results.append("\" method=\"POST\" action=\"");
      results.append(sHandler);
      results.append("\">");
      results.append("<input type=\"hidden\" name=\"page\" value=\"");
      results.append(sPage);
      results.append("\">");
      // The field name is the action plus .x, the pattern that Validate.getAction strips to
      // recover the action.
      results.append("<input type=\"hidden\" name=\"");
      results.append(sAction);
      results.append(".x\">");
      results.append("</form>");
      results.append("<A HREF=\"javascript:document.f");
      results.append(sForm);
      results.append(".submit()\">");
      results.append(SelectTag.escapeHtml(sText));
      results.append("</A>");

      JspWriter writer = super.pageContext.getOut();
      writer.println(results.toString());

      return SKIP_BODY;

    } catch (Exception e) {
      HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();
      String configFileName = (String) request.getAttribute("configfile");
      LOG.ERROR(configFileName, "LinkTag:doStartTag" + e.toString());
      throw new IFSTagException(e, "LinkTag:doStartTag");
    }
  }

}
