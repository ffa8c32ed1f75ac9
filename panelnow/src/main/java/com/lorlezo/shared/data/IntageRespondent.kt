/*
 * Pairs a respondent uuid with a status, both kept as plain strings.
 */
package com.lorlezo.shared.data

data class IntageRespondent(
    val uuid: String,
    val status: String
)
