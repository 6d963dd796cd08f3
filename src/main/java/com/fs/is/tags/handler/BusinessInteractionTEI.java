/*
 * Declares the String 'pageForward' that BusinessInteraction sets; false means it is not newly
 * declared, so the page must already declare it.
 */
package com.fs.is.tags.handler;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class BusinessInteractionTEI extends TagExtraInfo {

  public BusinessInteractionTEI() {
  }

  public VariableInfo[] getVariableInfo(TagData data) {
    return new VariableInfo[] {
        new VariableInfo("pageForward", "String", false, VariableInfo.AT_BEGIN)
    };  
  }
}
