/*
 * Holds five sign-in tokens, all nullable, so callers must check which are set.
 */
package com.lorlezo.shared.data

data class SignInResult(val bind_token: String?,
                        val authorization_token: String?,
                        val email_bind_token: String?,
                        val mobile_bind_token: String?,
                        val sns_bind_token: String?)
