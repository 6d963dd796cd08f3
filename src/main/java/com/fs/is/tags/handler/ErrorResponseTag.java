/*
 * Body tag that repeats its body once for each error in the request's ErrorResponse, setting the
 * page attributes 'field' and 'message' to each entry in turn. doStartTag fetches the errors and
 * resets the cursor. doInitBody loads the first entry. doAfterBody loads the next entry or, when
 * none remain, writes the buffered output out. Any failure is logged and rethrown as an
 * IFSTagException.
 */
package com.fs.is.tags.handler;

import com.fs.is.log.LOG;
import com.fs.is.tags.exception.IFSTagException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class ErrorResponseTag extends BodyTagSupport {

	private ErrorResponse   er   = null;
	/**
	 * Cursor into the error list, reset by doStartTag for each use.
	 */
	private int             index = 0;

  public ErrorResponseTag() {
  }

	public int doStartTag() throws JspException {
		try {
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			// With no ErrorResponse in the request, the count call below throws, and the catch
			// turns that into an IFSTagException.
			er = (ErrorResponse) request.getAttribute(Handler.ErrorResponse);
			// Reset on every start, because the container may reuse a tag instance and an old
			// cursor would skip entries.
			index = 0;
			// With no errors the body is skipped.
			return (er.getErrorCount() > 0) ? EVAL_BODY_BUFFERED : SKIP_BODY;
		}
		catch(Exception e){
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			String configFileName = (String) request.getAttribute(Handler.configfile);
			LOG.ERROR(configFileName, "ErrorResponseTag:doStartTag"+e.toString());
			throw new IFSTagException(e,"ErrorResponseTag:doStartTag");
		}
	}
	
	public void doInitBody() throws JspException {
		try {
      if(index < er.getErrorCount()) {
			  pageContext.setAttribute(Handler.field, er.getErrorField(index));
			  pageContext.setAttribute(Handler.message, er.getErrorMessage(index));			
        index++;
			}
		}
		catch(Exception e){
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			String configFileName = (String) request.getAttribute(Handler.configfile);
			LOG.ERROR(configFileName, "ErrorResponseTag:doInitBody"+e.toString());
			throw new IFSTagException(e,"ErrorResponseTag:doInitBody");
		}
	}

	public int doAfterBody() throws JspException {
		try {

      // With two errors, doInitBody shows entry 0. The first call here loads entry 1 and repeats
      // the body. The second call finds index 2 equal to the count and flushes.
      if(index < er.getErrorCount()) {

			  pageContext.setAttribute(Handler.field, er.getErrorField(index));
			  pageContext.setAttribute(Handler.message, er.getErrorMessage(index));			
        index++;
        return EVAL_BODY_BUFFERED;
			}

      // The buffer holds the output of every pass and is written to the enclosing writer once, at
      // the end.
      BodyContent body = getBodyContent(); 
      body.writeOut(getPreviousOut());
      return SKIP_BODY;
		}
		catch(Exception e){
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			String configFileName = (String) request.getAttribute(Handler.configfile);
			LOG.ERROR(configFileName, "ErrorResponseTag:doAfterBody"+e.toString());
			throw new IFSTagException(e,"ErrorResponseTag:doAfterBody");
		}

	}

	public int doEndTag() throws JspTagException {

		return EVAL_PAGE;
	}
}
