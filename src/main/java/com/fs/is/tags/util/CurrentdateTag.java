package com.fs.is.tags.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * CurrentDate tag. You can select the target in which you write the date. Ex:
 * <p>
 * <libpref:currentdate format="dd/MM/yyyy HH:mm:ss" target="page">
 * </p>
 * 
 */
public class CurrentdateTag extends TagSupport {
	private String format;
	private String target;

	/**
	 * Constructor.
	 */
	public CurrentdateTag() {
		// empty constructor
	}

	/**
	 * Set the format string.
	 * 
	 * @param format
	 *            the format for the date.
	 */
	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * Set the target.
	 * 
	 * @param target
	 *            the target for the date (page or parentbody).
	 */
	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * Do the start tag.
	 * 
	 * @return the SKIP_BODY (no body tag).
	 */
	public int doStartTag() {
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		// Both format and target must be set; a null format or target fails before or inside the
		// try and ends as a JspException.
		SimpleDateFormat formatter = new SimpleDateFormat(this.format);
		Date currentDate = new Date();
		String sDate = formatter.format(currentDate);

		try {
			// Target is matched without regard to case, so "Page" and "PAGE" also work.
			if (target.equalsIgnoreCase("page")) {
				pageContext.getOut().print(sDate);
			} else if (target.equalsIgnoreCase("parentbody")) {
				// "parentbody" needs the enclosing tag to be a body tag; otherwise the cast fails
				// and surfaces as a JspException.
				BodyContent body = ((BodyTagSupport) getParent()).getBodyContent();
				body.print(sDate);
			} else {
				throw new JspException("Invalid use of currentdate tag");
			}
		} catch (Throwable t) {
			throw new JspException(t.toString());
		}
		return EVAL_PAGE;
	}

	public void release() {
		this.format = null;
		this.target = null;
		super.release();
	}
}
