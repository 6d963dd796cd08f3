package com.fs.is.tags.util;

import com.fs.is.log.LOG;
import com.fs.is.tags.exception.IFSTagException;

import java.lang.reflect.Method;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This Class determines whether the specified variable is empty or not.
 */
public class IsNotEmptyTag extends BodyTagSupport {

	// Private Members
	private Object variable;

	/**
	 * This Property Setter sets the Variable reference.
	 * @param variable An Object to be tested. 
	 */
	public void setVariable(Object variable) {
		this.variable = variable;
	}

	/**
	 * doStartTag
	 * @return int
	 */
	public int doStartTag() throws JspException {
		Method m=null;
		// Starts as empty, so a null variable leaves the body skipped.
		boolean isEmpty=true;

		try {
			if (null!=variable) {
				/*
				 * This could be muliple things.
				 * 1. String
				 * 2. A Collection.
				 * Use reflection to find if this object has
				 * the method isEmpty()
				*/
				if (variable instanceof String) {
					if (((String)variable).length()>0) {
						isEmpty=false;
					}
				}
				else if (variable instanceof Collection) {
					// Called through the interface, as a collection's own class may not be public.
					isEmpty=((Collection)variable).isEmpty();
				}
				else {
					Class cls=variable.getClass();
					// Any other object must have a public no-argument isEmpty() returning
					// boolean, or the tag fails with an IFSTagException.
					m=cls.getMethod("isEmpty",null);
					isEmpty=((Boolean)m.invoke(variable,null)).booleanValue();
				}
			}
		
		} catch (Exception e) {
			HttpServletRequest req = (HttpServletRequest)super.pageContext.getRequest();
			String configFileName = (String)req.getAttribute("configfile");
			LOG.ERROR(configFileName, "IsNotEmptyTag:doStartTag" + e.toString());
			throw new IFSTagException(e, "IsNotEmptyTag:doStartTag");
		}

		if (isEmpty) {
			return SKIP_BODY;
		}
		else {
			// Non-empty values buffer the body, which doAfterBody then copies out.
			return EVAL_BODY_BUFFERED;
		}
	}

	public int doAfterBody() throws JspException {
		BodyContent b=getBodyContent();
		try {
			// Writes the buffered body once and stops; the body is never repeated.
			b.writeOut(getPreviousOut());
			return SKIP_BODY;
		}
		catch(Exception e) {
			HttpServletRequest req = (HttpServletRequest)super.pageContext.getRequest();
			String configFileName = (String)req.getAttribute("configfile");
			LOG.ERROR(configFileName, "IfNullTag:doAfterBody" + e.toString());
			throw new IFSTagException(e, "IfNullTag:doAfterBody");
		}
	}
}
