/*
 * Holds two tokens, and either may be null, so callers must check each.
 */
package com.lorlezo.panelnow.data

data class IdentificationToken(
    val mobile_identification_token: String?,
    val authorization_token: String?
)
