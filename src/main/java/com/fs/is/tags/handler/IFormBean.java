package com.fs.is.tags.handler;

import javax.servlet.http.HttpServletRequest;

/**
 * The FormBean interface
 */
public interface IFormBean
{ 

	/**
	Validates the input.
	@param request the servlet request object that has been created when
	POST'ing from the browser.
	@return boolean true=validation succeeded false=validation failed
        @throws Exception if anything goes wrong
	*/
	public boolean validate(HttpServletRequest request) throws Exception;

	 /**
		Sets the next page of the bean.
		@param nextPage the next page to be used to POST to the browser
	 */
	public void setNextPage(String nextPage);

	/**
		Returns the next page of the bean.
		@return String the next page forward
	*/
	public String getNextPage();

}
