/*
 * Carries one authorization token string as an immutable data class value.
 */
package com.lorlezo.shared.data

data class Token(val authorization_token: String)
