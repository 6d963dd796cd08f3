package com.fs.is.tags.handler;

import javax.servlet.http.HttpServletRequest;

/**
 * Base form bean that keeps the next page.
 */
public abstract class FormBean implements IFormBean
{ 

	/**
	 * Starts empty rather than null, so getNextPage returns "" until a page is set.
	 */
	protected String sNextPage="";

	public FormBean(){
	}

	/**
	Validates the input.
	@param request the servlet request object that has been created when
	POST'ing from the browser.
	@return boolean true=validation succeeded false=validation failed
	*/
	public abstract boolean validate(HttpServletRequest request);

	 /**
		Sets the next page of the bean.
		@param as_NextPage the next page to be used to POST to the browser
	 */
	public void setNextPage(String as_NextPage)
	{
		sNextPage=as_NextPage;
	}

	/**
		Returns the next page of the bean.
		@return String the next page forward
	*/
	public String getNextPage()
	{
		return sNextPage;
	}

}
