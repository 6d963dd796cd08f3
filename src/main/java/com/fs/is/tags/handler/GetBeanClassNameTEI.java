/*
 * Declares the 'FormBean' variable, typed IFormBean, that GetBeanClassName places in page scope,
 * visible from the tag's start.
 */
package com.fs.is.tags.handler;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class GetBeanClassNameTEI extends TagExtraInfo {
  public VariableInfo[] getVariableInfo(TagData data) {
    return new VariableInfo[] {
        new VariableInfo("FormBean", "com.fs.is.tags.handler.IFormBean", true, VariableInfo.AT_BEGIN)
    };  
  }
}
