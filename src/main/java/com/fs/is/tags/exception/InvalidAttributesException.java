/*
 * A checked exception for tag attribute errors, with an optional message.
 */
package com.fs.is.tags.exception;

public class InvalidAttributesException extends Exception {

  
	public InvalidAttributesException() {
		super();
	}

	public InvalidAttributesException(String as_Message) {
		super(as_Message);
	}
}
