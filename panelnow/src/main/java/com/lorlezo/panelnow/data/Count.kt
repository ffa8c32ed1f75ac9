/*
 * Wraps a single integer count in its own type.
 */
package com.lorlezo.panelnow.data

data class Count(
    val count: Int
)
