/*
 * Holds an error body whose only field is a Meta value.
 */
package com.lorlezo.shared.data

data class ErrorResponse(val meta: Meta)
