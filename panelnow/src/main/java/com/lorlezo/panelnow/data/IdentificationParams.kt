/*
 * Pairs the two string values req_num and req_info as one parameter set.
 */
package com.lorlezo.panelnow.data

data class IdentificationParams(
    val req_num: String,
    val req_info: String
)
