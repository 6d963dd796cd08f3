package com.fs.is.tags.handler;

import javax.servlet.http.HttpServletRequest;

/**
 * Business logic invoked for a page or page action.
 */
public interface IBusinessInteraction
{ 

	/**
	Interact with the business system.
	@param request the servlet request object that has been created when
	POST'ing from the browser.
        @throws Exception if anything goes wrong
	*/
	public void interact(HttpServletRequest request) throws Exception;

}
