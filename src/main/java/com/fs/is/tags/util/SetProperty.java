/*
 * Copies the current request's parameters onto the form bean held in the request attribute
 * "FormBean", using Struts RequestUtils.populate, and renders nothing. The attribute must hold an
 * IFormBean, or the cast fails. Any failure is logged under the request's configfile attribute and
 * rethrown as IFSTagException.
 */
package com.fs.is.tags.util;

import com.fs.is.log.LOG;
import com.fs.is.tags.exception.IFSTagException;
import com.fs.is.tags.handler.IFormBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;

/**
 * This class implements the SetProperty Tag for the IFS Framework.
 */
public class SetProperty extends TagSupport {

	/**
	 * doStartTag
	 * @return int
	 */
	public int doStartTag() throws JspException {
		try {
			HttpServletRequest req = (HttpServletRequest)super.pageContext.getRequest(); 

			IFormBean ifb=(IFormBean)req.getAttribute("FormBean");
			RequestUtils.populate(ifb,req);

			return SKIP_BODY;
		}
		catch(Exception e) {
			HttpServletRequest req = (HttpServletRequest)super.pageContext.getRequest();
			String configFileName = (String)req.getAttribute("configfile");
			LOG.ERROR(configFileName, "SetProperty:doStartTag" + e.toString());
			throw new IFSTagException(e, "SetProperty:doStartTag");
		}
	}
}
