/*
 * Holds one comment along with its like, reply, best and deletion state.
 */
package com.lorlezo.panelnow.data

/**
 * The var fields, such as like_count and is_deleted, can change in place, which also changes
 * equals and hashCode.
 */
data class Comment(
    var content: String,
    val created_at: String,
    var id: String,
    var user_id: String?,
    var reply_to_user_name: String?,
    var best: Boolean,
    val is_my_comment: Boolean,
    var is_my_like: Boolean,
    var like_count: Int,
    var reply_count: Int,
    val updated_at: String,
    var is_deleted: Boolean,
    val user_avatar: String?,
    val user_name: String?
)
