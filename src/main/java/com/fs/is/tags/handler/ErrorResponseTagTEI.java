/*
 * Declares the String variables 'field' and 'message' that ErrorResponseTag sets for each error;
 * they are newly declared and visible only inside the tag's body.
 */
package com.fs.is.tags.handler;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class ErrorResponseTagTEI extends TagExtraInfo {

  public ErrorResponseTagTEI() {
  }

  public VariableInfo[] getVariableInfo(TagData data) {
    return new VariableInfo[] {
        new VariableInfo("field", "String", true, VariableInfo.NESTED),
        new VariableInfo("message", "String", true, VariableInfo.NESTED)
    };  
  }
}
