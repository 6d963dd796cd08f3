/*
 * Declares the scripting variables a tag introduces, each visible from the start tag on: one named
 * by the name attribute with the class given by type, and, only when a loopVar attribute is given,
 * an Integer variable of that name.
 */
package com.fs.is.tags.util;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class IterationTEI extends TagExtraInfo {

	/**
	* Return information about the scripting variables to be created.
	*/
	public VariableInfo[] getVariableInfo(TagData tagData) {

		VariableInfo nameVar = null;
		VariableInfo loopVar = null;
		VariableInfo[] results = null;

		nameVar = new VariableInfo(tagData.getAttributeString("name"),
			tagData.getAttributeString("type"),
			true,
			VariableInfo.AT_BEGIN);

		if (tagData.getAttributeString("loopVar") != null) {
			loopVar = new VariableInfo(tagData.getAttributeString("loopVar"),
				"Integer",
				true,
				VariableInfo.AT_BEGIN);
		}

		// The name variable always sits at index 0, and the loop variable, if present, at index 1.
		if (loopVar == null) {
			results = new VariableInfo[1];
		} else {
			results = new VariableInfo[2];
			results[1] = loopVar;
		}
		results[0] = nameVar;

		return results;
	}
}
