/*
 * Groups four page-counting integers into one immutable value with generated equality and copy.
 */
package com.lorlezo.shared.data

data class Pagination(
        val current: Int,
        val last: Int,
        val total: Int,
        val pre_page: Int)
