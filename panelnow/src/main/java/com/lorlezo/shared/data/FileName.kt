/*
 * Wraps a single file name string under a snake_case field name.
 */
package com.lorlezo.shared.data

data class FileName(
    val file_name: String
)
