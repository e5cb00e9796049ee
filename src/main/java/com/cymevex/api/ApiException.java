package com.cymevex.api;

/**
 * A response whose code is not 0; the message is the server's text.
 */
public class ApiException extends RuntimeException {
	private int code;

	public ApiException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
