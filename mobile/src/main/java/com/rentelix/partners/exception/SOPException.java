/*
 * Exception that carries its own message string and, optionally, the exception that caused it.
 * Both constructors fill the public final fields, and getMessage and toString read those fields
 * rather than anything passed up to Exception.
 */
package com.rentelix.partners.exception;

public class SOPException extends Exception {
    public final Exception originalException;
    public final String message;
    
    public SOPException(Exception originalException, String message) {
        this.originalException = originalException;
        this.message = message;
    }

    /**
     * Overridden because neither constructor passes the message to Exception, so the inherited
     * value would otherwise be null.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public Exception getOriginalException() {
        return originalException;
    }    

    @Override
    public String toString() {
        // With the message-only constructor, this yields the message followed by " null".
        return message + " " + originalException;
    }

    public SOPException(String message) {
        this.message = message;
        this.originalException = null;
    }
}
