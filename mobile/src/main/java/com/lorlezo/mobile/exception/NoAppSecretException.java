package com.lorlezo.mobile.exception;

/**
 * Thrown when no app secret is known for a SOP app id.
 */
public class NoAppSecretException extends Exception {
    public NoAppSecretException(String message) {
        super(message);
    }
}
