/*
 * Wraps one string-typed point value in an immutable data class with generated equality.
 */
package com.lorlezo.shared.data

data class Point(
    val point:String)
