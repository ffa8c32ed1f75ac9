package com.rentelix.partners;

/**
 * Result of an SDK request. onFailure gets a null response when the request never reached the
 * server.
 */
public interface Callback {
    void onSuccess(Response response);

    void onFailure(Response response, Throwable throwable);
}
