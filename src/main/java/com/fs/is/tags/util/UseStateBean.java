package com.fs.is.tags.util;

import com.fs.is.log.LOG;
import com.fs.is.state.IState;
import com.fs.is.state.StateFactory;
import com.fs.is.tags.exception.IFSTagException;
import com.fs.is.tags.exception.InvalidScopeException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class is used to illustrate the use of state
 * objects in IFS.
 */
public class UseStateBean extends TagSupport {

	// Private Members
	private String id;
	private String scope;
	private String stateId;

	/**
	 ** Property Setters
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setStateId(String stateId) {
		this.stateId=stateId;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	/**
	 * doStartTag - the body is skipped, the work is done in doEndTag
	 */
	public int doStartTag() {
		return SKIP_BODY;
	}

	/**
	 * doEndTag
	 * @return int
	 * @throws javax.servlet.jsp.JspException
	 */
	public int doEndTag() throws JspException {
		IState state=null;
		HttpServletRequest req = null;
		try {
			req = (HttpServletRequest) super.pageContext.getRequest();
			// Only page and request scopes are supported
			if (!scope.equalsIgnoreCase("page") && !scope.equalsIgnoreCase("request")) {
				throw new InvalidScopeException("Scope of " + scope + " is not valid");
			} 
			// get statebean from stateFactory
			state=StateFactory.getState(req);
			Object o = state.getAttribute(this.stateId);

			// A missing state attribute defines nothing, so an earlier value under id stays in
			// place.
			if (o!=null) {
				if (scope.equalsIgnoreCase("page")) {
					super.pageContext.setAttribute(id, o);
				}
				else {
					req.setAttribute(id, o);
				}
			}

			// Work is done in doEndTag, so the rest of the page always continues.
			return EVAL_PAGE;
		}
		catch(Exception e) {
			// If getRequest itself failed, req is null and this line throws a NullPointerException
			// in place of the tag exception.
			String configFileName = (String)req.getAttribute("configfile");
			LOG.ERROR(configFileName, "UseStateBean:doEndTag" + e.toString());
			throw new IFSTagException(e, "UseStateBean:doEndTag");
		}
	}

	/**
	 * Release Resources
	 */
	public void release() {
		this.stateId=null;
		this.id=null;
		this.scope=null;
		super.release();
	}
}
