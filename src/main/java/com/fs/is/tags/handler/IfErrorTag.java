package com.fs.is.tags.handler;

import com.fs.is.log.LOG;
import com.fs.is.tags.exception.IFSTagException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Shows its body only when the request holds an ErrorResponse, even if it has no errors.
 */
public class IfErrorTag extends BodyTagSupport {

	private boolean flag;
        
	/** The constructor for the IfErrorTag. */  
	public IfErrorTag(){
	}
	
  /** Evaluates the body only when an ErrorResponse is present.
    @return int SKIP_BODY, EVAL_BODY_BUFFERED
	*/
	public int doStartTag() {
      
		HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();
		Object oError = request.getAttribute(Handler.ErrorResponse);
		
		if(oError == null){
			return SKIP_BODY;
		}else {
			return EVAL_BODY_BUFFERED;
		}
		
	}

	/** Writes the buffered body out.
   	@return int SKIP_BODY
   	@exception JspException
	*/
	public int doAfterBody() throws JspException {
		BodyContent body = getBodyContent();
		try {
			// Buffered content must be written to the enclosing writer or it would be lost.
			body.writeOut(getPreviousOut());
		}
		catch(Exception e){
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			String configFileName = (String) request.getAttribute(Handler.configfile);
			LOG.ERROR(configFileName, "IfErrorTag:doAfterBody"+e.toString());
			throw new IFSTagException(e,"IfErrorTag:doAfterBody");
		}
    
		return SKIP_BODY;
	}

}
