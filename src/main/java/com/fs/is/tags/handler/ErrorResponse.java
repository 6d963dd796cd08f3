package com.fs.is.tags.handler;

import java.io.Serializable;
import java.util.Vector;

/**
 * Paired lists of fields and messages kept at matching indexes by setError.
 */
public class ErrorResponse implements Serializable {

  private Vector errorField     = new Vector(5);
  private Vector errorMessage   = new Vector(5);

  public ErrorResponse() {
  }

  /**
   * Out-of-range indexes return null instead of throwing; negative ones still throw.
   */
  public String getErrorField(int idx) {
    if(idx < errorField.size()) {
      return (String) errorField.elementAt(idx);
    }
    else {
      return null;
    }
  }
  
  public String getErrorMessage(int idx) {
    if(idx < errorMessage.size()) {
      return (String) errorMessage.elementAt(idx);
    }
    else {
      return null;
    }
  }
  
  /** Set an error message.
    * @param field the field name or condition.
    * @param message the message corresponding to the field. 
    */
  public void setError(String field, String message) {
    errorField.add(field);
    errorMessage.add(message);
  }
  
  /** Return the number of error messages in the collection.
    * @return the number of error messages in the collection.
    */
  public int getErrorCount() {
    return errorField.size();
  }
  
}
