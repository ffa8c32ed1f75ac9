/*
 * Pairs two ban flags, staff and report, as one immutable value.
 */
package com.lorlezo.panelnow.data

data class UserCommentEnable(
    val is_staff_banned: Boolean,
    val is_report_banned: Boolean
)
