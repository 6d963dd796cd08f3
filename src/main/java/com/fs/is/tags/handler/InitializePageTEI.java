/*
 * Declares InitializePage's page variables: 'pageForward', not newly declared so the page must
 * already have it, and 'pageInclude', newly declared; both are visible from the tag's start.
 */
package com.fs.is.tags.handler;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class InitializePageTEI extends TagExtraInfo {

  public InitializePageTEI() {
  }

  public VariableInfo[] getVariableInfo(TagData data) {
    return new VariableInfo[] {
        new VariableInfo(Handler.pageForward, "String", false, VariableInfo.AT_BEGIN),
        new VariableInfo(Handler.pageInclude, "String", true, VariableInfo.AT_BEGIN)
    };  
  }
}
