/*
 * Tag that writes a hidden POST form holding the url and a page=link field, followed by an anchor
 * whose javascript submits that form. Forms are numbered per page through the 'ClickFormNumber'
 * page attribute, so each link on a page submits its own form. A missing url or text raises
 * InvalidAttributesException, which is logged and rethrown wrapped in IFSTagException.
 */
package com.fs.is.tags.handler;

import com.fs.is.log.LOG;
import com.fs.is.tags.exception.IFSTagException;
import com.fs.is.tags.exception.InvalidAttributesException;
import com.fs.is.tags.util.SelectTag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Writes a link that POSTs the given url through a hidden, numbered form.
 */
public class ClickLinkTag extends TagSupport {


  public ClickLinkTag() {
  }

	private String sURL = null;
	private String sText = null;
	/**
	 * Used as the form action when no action attribute is given.
	 */
	private String sAction = "handler.jsp";

	// Attributes
	public void setUrl(String s) { sURL = s; }
	public void setText(String s) { sText = s; }
	public void setAction(String s) { sAction = s; }
	  
	public int doStartTag() throws JspException 
	{
		try {
			if ((sURL != null) && (sText != null)) {

				// The first link on a page gets form f1; each later link reads the stored number
				// and adds one, so 1 becomes 2 and the form is f2.
				int iForm = 1;
				Integer formNumberAttr = (Integer) super.pageContext.getAttribute("ClickFormNumber");
				if (formNumberAttr != null) 
				{
					iForm = formNumberAttr.intValue();
					iForm = iForm + 1;
				}
				String sForm = Integer.toString(iForm);
				// Storing the number back keeps the next link's form name unique.
				super.pageContext.setAttribute("ClickFormNumber",new Integer(iForm));

				// Write the HTML output
				StringBuffer results = new StringBuffer("<form name=\"f");
				results.append(sForm);
				results.append("\" method=\"POST\" action=\"");
				results.append(sAction);
				results.append("\">");

				results.append("<input type=\"hidden\" name=\"page\" value=\"link\">");
				results.append("<input type=\"hidden\" name=\"url\" value=\"");
				// The url and text are HTML-escaped, so request values cannot add markup or script.
				results.append(SelectTag.escapeHtml(sURL));
				results.append("\">");
				results.append("</form>");

				// The href submits the form by its generated name, so it must use the same sForm
				// as the form tag above.
				results.append("<A HREF=\"javascript:document.f");
				results.append(sForm);
				results.append(".submit()\">");
				results.append(SelectTag.escapeHtml(sText));
				results.append("</A>");

				JspWriter writer = super.pageContext.getOut();
				writer.println(results.toString());
		
				return SKIP_BODY;
			}
			else {
				// Both url and text are required.
				throw new InvalidAttributesException("Attribs - url and text are required");
			}
		}
		catch(Exception e) {
			HttpServletRequest request = (HttpServletRequest) super.pageContext.getRequest();
			String configFileName = (String) request.getAttribute(Handler.configfile);
			LOG.ERROR(configFileName, "ClickLinkTag:doStartTag"+e.toString());
			throw new IFSTagException(e,"ClickLinkTag:doStartTag");
		}
	}

}
