package com.cymevex.api;

/**
 * A response whose code is not 0; the message is the server's text.
 */
public class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }
}
