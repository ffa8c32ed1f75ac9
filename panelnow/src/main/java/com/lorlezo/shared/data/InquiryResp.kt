/*
 * Pairs an inquiry id with an email address, both non-null strings.
 */
package com.lorlezo.shared.data

data class InquiryResp(
    val id: String,
    val email: String
)
