/*
 * Carries an article's title, contents, effective date and previous version, all as plain strings.
 */
package com.lorlezo.shared.data

data class Article (
    val title:String,
    val contents: String,
    val effective_date:String,
    val previous_version:String
)
