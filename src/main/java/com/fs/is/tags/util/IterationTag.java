package com.fs.is.tags.util;

import com.fs.is.log.LOG;
import com.fs.is.tags.exception.IFSTagException;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This class implements the Iteration Tag for the IFS Framework.
 */
public class IterationTag extends BodyTagSupport {

	// Private Members
	private String name;
	private String type;
	private String loopVar;
	private Iterator iterator;
	/**
	 * Zero-based index of the next item; the first item gets 0, the third 2.
	 */
	private int position = 0;

	public void setLoopVar(String loopVar) {
		this.loopVar = loopVar;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCollection(Collection col) {

		// An empty collection leaves the iterator null, so doStartTag skips the body. A null
		// collection throws here.
		if (col.size() > 0) {
			iterator = col.iterator();
		}
	}

	/**
	 * doStartTag
	 * @return int
	 */
	public int doStartTag() throws JspException {

		try {
			// Each use starts its index at 0, also on a reused handler.
			position = 0;
			//if iterator is null, skip the body evaluation
			if (iterator == null) {
				return SKIP_BODY;
			}

			//The next object is taken from the iterator
			if (iterator.hasNext()) {

				//Set the name in page scope
				pageContext.setAttribute(name, iterator.next());

				// Set before position++ so the index of the current item is exposed, e.g. 0 for
				// the first.
				if (loopVar != null) {
					//If there is a loop variable, set it in the page scope
					pageContext.setAttribute(loopVar, new Integer(position));
				}

				position++;
				return EVAL_BODY_BUFFERED;
			} else {
				return SKIP_BODY;
			}

		} catch (Exception e) {
			HttpServletRequest req = (HttpServletRequest)super.pageContext.getRequest();
			String configFileName = (String)req.getAttribute("configfile");
			LOG.ERROR(configFileName, "IterationTag:doStartTag" + e.toString());
			throw new IFSTagException(e, "IterationTag:doStartTag");
		}
	}

	/**
	 * doAfterBody
	 * @return int
	 */
	public int doAfterBody() throws JspException {
		try {
			//Get the output of the body
			BodyContent body = getBodyContent();
			body.writeOut(getPreviousOut());
			// Without clearing, each pass would write all earlier passes again, so three items
			// would print the first item three times.
			body.clearBody(); // CLEAR THE BODY CONTENT FOR THE NEXT PASS!!!

			//If there's an object ...
			if (iterator.hasNext()) {
				//Set the name in page scope
				pageContext.setAttribute(name, iterator.next());

				if (loopVar != null) {
					//If there is a loop variable, set it in the page scope
					pageContext.setAttribute(loopVar, new Integer(position));
				}

				position++;
				//Iterate again!!
				return EVAL_BODY_BUFFERED;
			} else {
				return SKIP_BODY;
			}

		} catch (Exception e) {
			HttpServletRequest req = (HttpServletRequest)super.pageContext.getRequest();
			String configFileName = (String)req.getAttribute("configfile");
			LOG.ERROR(configFileName, "IterationTag:doAfterBody" + e.toString());
			throw new IFSTagException(e, "IterationTag:doAfterBody");
		}
	}

	/**
	 * Resorces release
	 */
	public void release() {
		position = 0;
		name = null;
		type = null;
		loopVar = null;
		iterator = null;
		super.release();
	}
}
