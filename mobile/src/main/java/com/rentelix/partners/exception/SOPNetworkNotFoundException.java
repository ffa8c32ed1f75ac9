package com.rentelix.partners.exception;

/**
 * The device has no network connection.
 */
public class SOPNetworkNotFoundException extends Exception {
    public SOPNetworkNotFoundException() {
        super("No network");
    }
}
