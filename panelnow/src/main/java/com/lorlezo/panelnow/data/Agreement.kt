/*
 * Holds an agreement's six fields as strings, with both dates kept unparsed.
 */
package com.lorlezo.panelnow.data

data class Agreement(
    val company: String,
    val region: String,
    val purpose: String,
    val project: String,
    val date: String,
    val deadline: String,
)
