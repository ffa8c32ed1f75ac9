/*
 * Lists invited friends, each row showing username, signup date and a qualification status whose
 * text and colour come from the shared module's resources.
 */
package com.lorlezo.panelnow.ui.adapter

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.panelnow.data.Friend
import com.lorlezo.shared.R
import com.lorlezo.shared.util.parseUTC

class MyFriendAdapter(@LayoutRes private val layoutResId: Int, data: List<Friend>) :
    BaseQuickAdapter<Friend, BaseViewHolder>(layoutResId, data.toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: Friend) {
        helper.setText(R.id.tv_username, item.username)
        // The raw signup_date string goes through parseUTC with the pattern yyyy.MM.dd before
        // display.
        helper.setText(R.id.tv_date, item.signup_date.parseUTC("yyyy.MM.dd"))
        // Qualified invitations show the qualified label in green; all others show the
        // not-answered label in red.
        if (item.is_qualified_invitation) {
            helper.setText(R.id.tv_status, R.string.my_friends_list_friends_status_p131_qualified)
            helper.setTextColor(R.id.tv_status, context.resources.getColor(R.color.colorGreen))
        } else {
            helper.setText(R.id.tv_status, R.string.my_friends_list_friends_status_p131_not_answer)
            helper.setTextColor(R.id.tv_status, context.resources.getColor(R.color.colorRed))
        }
    }

}
