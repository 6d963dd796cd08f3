package com.fs.is.tags.handler;

/** The Handler Tag library names */
public class Handler {
    
  /** IFormBean */
  public static final String FormBean="FormBean";
  /**
   * Marks the bean created from the submitted action, which InitializePage checks before creating
   * its own.
   */
  public static final String InputBean="InputBean";

  /** pageForward to display */
  public static final String pageForward="pageForward";

  /** MPS to load the page(s) */
  public static final String configfile="configfile";

  /** ErrorResponse object */
  public static final String ErrorResponse="ErrorResponse";

  /** Error response objects */
  public static final String field="field";
  public static final String message="message";

  /** Global - page tag and page parameter name */
  public static final String page = "page";

  /** Business bean tag */
  public static final String bean = "bean";

  /** MPS - page error attribute and business validate attribute names */
  public static final String errorPage = "errorPage";
  /**
   * Not used by these tags.
   */
  public static final String validateRC = "validateRC";

  /** MPS - page name for start page */
  public static final String StartPage = "StartPage";
  
  /** RootCause variables */
  public static final String rootCause = "rootCause";
  public static final String tagMessage = "tagMessage";
  
  /** MPS - Page back and include attribute */
  public static final String pageBack = "pageBack";
  /**
   * Set by InitializePage from the page's include entry.
   */
  public static final String pageInclude = "pageInclude";
}
