package com.fs.is.tags.handler;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Makes validateRC and pageForward usable as page variables once the validate tag has run.
 */
public class ValidateTEI extends TagExtraInfo {
  public ValidateTEI() {
	  // Empty constructor
  }

  /**
   * Declares the scripting variables validateRC and pageForward set by the validate tag.
   */
  public VariableInfo[] getVariableInfo(TagData tagData) {
    VariableInfo [] vi = new VariableInfo [2];
    vi [0] = new VariableInfo("validateRC", "Boolean", true, VariableInfo.AT_BEGIN);
    vi [1] = new VariableInfo("pageForward", "String", true, VariableInfo.AT_BEGIN);

    return vi;
  }
}
