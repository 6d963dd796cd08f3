/*
 * Declares the getstate tag's single scripting variable, named and typed by its name and type
 * attributes and visible after the tag. It is declared only when declare is true in any letter
 * case.
 */
package com.fs.is.tags.util;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class GetStateTEI extends TagExtraInfo {
	//empty constructor
  public GetStateTEI() {
  }

  public VariableInfo[] getVariableInfo(TagData data) {
    Boolean bDeclare = new Boolean(data.getAttributeString("declare"));

    VariableInfo info = new VariableInfo(data.getAttributeString("name"), data.getAttributeString("type"), bDeclare.booleanValue(), VariableInfo.AT_END);

    VariableInfo[] infoArray = {
                               info
    };

    return infoArray;
  }
}
