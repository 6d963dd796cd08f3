/*
 * Declares the variables RootCause sets to the JSP translator: a Throwable 'rootCause' and a
 * String 'tagMessage', both newly declared and visible from the tag's start.
 */
package com.fs.is.tags.exception;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class RootCauseTEI extends TagExtraInfo {
 
  public VariableInfo[] getVariableInfo(TagData data) {
    return new VariableInfo[] {
        new VariableInfo("rootCause", "java.lang.Throwable", true, VariableInfo.AT_BEGIN),
        new VariableInfo("tagMessage", "java.lang.String", true, VariableInfo.AT_BEGIN)
    };  
  }

}
