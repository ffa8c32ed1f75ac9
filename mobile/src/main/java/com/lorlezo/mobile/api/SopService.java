package com.lorlezo.mobile.api;

/**
 * Retrofit service of the SOP host (R.string.domain_sop). The SOP calls themselves go through the
 * survey SDK (com.rentelix.partners), so it declares no endpoint.
 */
public interface SopService {
}
