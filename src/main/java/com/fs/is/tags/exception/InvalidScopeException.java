/*
 * A checked exception for an invalid scope, with an optional message.
 */
package com.fs.is.tags.exception;

public class InvalidScopeException extends Exception {

  
	public InvalidScopeException() {
		super();
	}

	public InvalidScopeException(String as_Message) {
		super(as_Message);
	}
}
