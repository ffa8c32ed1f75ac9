/*
 * Pairs a name with a description, and both can be reassigned after construction.
 */
package com.lorlezo.shared.data

data class Answer(
    var name:String,
    var description:String
)
