/*
 * Renders a complete HTML select element in one call and writes it to the page, skipping any body.
 * The setters only store attributes. doStartTag rejects match and valuematch set together, then
 * builds the markup from a Map or a Collection, passing name, size, each option value and each
 * label through escapeHtml. It marks options selected through isMatched, by label, or
 * isValueMatched, by value. release clears every field, so a reused handler starts empty.
 */
package com.fs.is.tags.util;

import com.fs.is.log.LOG;
import com.fs.is.tags.exception.IFSTagException;
import com.fs.is.tags.exception.InvalidAttributesException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class implements the Select Tag for the IFS Framework.
 */
public class SelectTag extends TagSupport {

	// Private Member Variables
	private String[] match=null;
	private String[] valuematch=null;
	private String multiple=null;
	private String name=null;
	private String size=null;
	/**
	 * When map is set it wins over collection: each key becomes the option label and its mapped
	 * value the option value.
	 */
	private Map map=null;
	private Collection collection=null;

	/**
	 * Property Setters
	 */
	public void setMap(Map m) {
		this.map=m;
	}
	/**
	 * This overload shares the attribute name map but fills collection, whose elements serve as
	 * both label and value.
	 */
	public void setMap(Collection m) {
		this.collection=m;
	}
	public void setMultiple(String multiple) {
		this.multiple=multiple;
	}

	public void setName(String name) {
		this.name=name;
	}

	public void setSize(String size) {
		this.size=size;
	}

	/**
	 * A single string is wrapped in a one-element array, so the match loops treat single and
	 * multiple selections alike.
	 */
	public void setMatch(String match) {
		this.match = new String[1];
		this.match[0]=match;
	}

	public void setMatch(String[] match) {
		this.match=match;
	}
	public void setValueMatch(String match) {
		this.valuematch = new String[1];
		this.valuematch[0]=match;
	}

	public void setValueMatch(String[] match) {
		this.valuematch=match;
	}

	/**
	 * doStartTag
	 * @return int
	 */
	public int doStartTag() throws JspException {
		try {
			if (valuematch!=null && match!=null) {
				// The catch below logs this and rethrows it wrapped in IFSTagException.
				throw new InvalidAttributesException("Attribs - ValueMatch and Match are Exclusive");
			}
			StringBuffer results=new StringBuffer("<select");
			results.append(" name=\""+escapeHtml(name)+"\"");
			if (multiple!=null) {
				results.append(" multiple");
			}
			if (size!=null) {
				results.append(" size=\""+escapeHtml(size)+"\"");
			}
			results.append(">");

			Iterator iter=null;
			// If neither map nor collection was set, this throws NullPointerException and the tag
			// fails through the catch.
			if (map==null) {
				iter=collection.iterator();
			}
			else {
				iter=map.keySet().iterator();
			}
			while(iter.hasNext()) {
				// Keys or elements must be Strings, or the cast throws. This local name hides the
				// name field, which was already written above.
				String name=(String)iter.next();
				String value=null;
				if (map==null) {
					value=name;
				}
				else {
					value=(String)map.get(name);
				}

				results.append("<option value=\""+escapeHtml(value)+"\"");
				// match is checked before valuematch; with neither set, no option is selected.
				if (match!=null) {
					if (isMatched(name)) {
						results.append(" selected");
					}
				}
				else if (valuematch!=null) {
					if (isValueMatched(value)) {
						results.append(" selected");
					}
				}
				results.append(">");
				results.append(escapeHtml(name));
				results.append("</option>\r\n");
			}
			results.append("</select>");

			JspWriter writer=super.pageContext.getOut();
			writer.println(results.toString());
			return SKIP_BODY;
		}
		catch(Exception e) {
			HttpServletRequest req = (HttpServletRequest)super.pageContext.getRequest();
			String configFileName = (String)req.getAttribute("configfile");

			LOG.ERROR(configFileName, "SelectTag:doStartTag" + e.toString());
			throw new IFSTagException(e, "SelectTag:doStartTag");
		}
	}

	/**
	 * Resources release
	 */
	public void release() {
		match=null;
		valuematch=null;
		multiple=null;
		name=null;
		size=null;
		map=null;
		collection=null;
		super.release();
	}

	private boolean isMatched(String key) {
		// The result is true only when key is non-null and equals some entry of match. For
		// example, with match {"A","B"} and key "B" it is true, and with key "C" it is false.
		boolean results=true;

		if (match!=null && key!=null) {
			results=false;
			for(int i=0;i<match.length;i++) {
				if (key.equals(match[i])) {
					results=true;
					break;
				}
			}
		}
		else {
			results=false;
		}

		return results;
	}

	/**
	 * Escapes the five HTML-significant characters so text can go inside element content and
	 * double-quoted attributes; e.g. a<b becomes a&lt;b.
	 */
	public static String escapeHtml(String text) {
		// Null passes through as null; for example, x"y becomes x&quot;y.
		if (text==null) { return null; }
		StringBuffer sb=new StringBuffer(text.length());
		for(int i=0;i<text.length();i++) {
			char c=text.charAt(i);
			switch(c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private boolean isValueMatched(String value) {
		boolean results=false;
		// A null value never matches. valuematch is only read when doStartTag has found it set.
		if (value==null) { return results; }
		for(int i=0;i<valuematch.length;i++) {
			if (value.equals(valuematch[i])) {
				results=true;
				break;
			}
		}

		return results;
	}
}
