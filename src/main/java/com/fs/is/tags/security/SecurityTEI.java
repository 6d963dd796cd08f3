package com.fs.is.tags.security;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Makes configfile usable as a page variable once the security tag has run.
 */
public class SecurityTEI extends TagExtraInfo {
  public SecurityTEI() {
  }

  /**
  * Declares the scripting variable configfile set by the security tag.
  */
 public VariableInfo[] getVariableInfo(TagData tagData) {
    VariableInfo [] vi = new VariableInfo [1];
    vi [0] = new VariableInfo("configfile", "String", true, VariableInfo.AT_BEGIN);

    return vi;
  }
}
