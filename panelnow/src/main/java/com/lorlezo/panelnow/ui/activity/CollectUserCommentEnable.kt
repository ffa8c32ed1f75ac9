/*
 * Collects the flow into a UserCommentEnableCollector for the given activity.
 */
package com.lorlezo.panelnow.ui.activity

import kotlinx.coroutines.flow.Flow

suspend fun Flow<Any>.collectUserCommentEnable(activity: VoteResultActivity) =
    collect(UserCommentEnableCollector(activity))
