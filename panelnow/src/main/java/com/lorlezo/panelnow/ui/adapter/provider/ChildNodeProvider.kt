/*
 * Draws one reply row in the comment tree as view type 2. A full bind fills text, avatar, relative
 * time, likes and the reply and action controls, then schedules a one-time layout pass that trims
 * long text to the line limit and appends a tappable label_more string. The partial bind reads a
 * payload code and refreshes only likes, the text with the action button, or the reply button with
 * the action button. The enabled flag, set by the owning adapter, decides whether reply shows and
 * whether your own comments get the action button.
 */
package com.lorlezo.panelnow.ui.adapter.provider

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.node.ChildNode
import com.lorlezo.shared.util.compareHour
import com.lorlezo.shared.util.parseUTC

/**
 * 定义子项布局
 */
class ChildNodeProvider : BaseNodeProvider() {

    /**
     * Set through active() and read on every bind, so a change appears only on rows bound
     * afterwards.
     */
    private var enabled = false

    /**
     * The row layout's maxLines, read from the first view bound and reused for every later bind.
     */
    private var defaultMaxLines: Int? = null

    fun active(enabled: Boolean) {
        this.enabled = enabled
    }

    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.item_quickpoll_child_comment

    override fun convert(helper: BaseViewHolder, item: BaseNode) {

        val comment = (item as ChildNode).comment
        val tvComment = helper.getView<TextView>(R.id.tv_comment)
        // Restored on each bind because tapping the label sets maxLines to Integer.MAX_VALUE on a
        // view that may later be recycled for another comment.
        tvComment.maxLines = defaultMaxLines ?: tvComment.maxLines.also { defaultMaxLines = it }
        var commentText: SpannableStringBuilder

        // Replies get an @ prefix, so reply_to_user_name "x" and content "hi" give "@x hi".
        if (comment.reply_to_user_name.isNullOrEmpty()) {
            commentText = SpannableStringBuilder(comment.content)
        } else {
            commentText = SpannableStringBuilder("@" + comment.reply_to_user_name + " " + comment.content)
        }

        // The full text is set first so the layout listener can measure it and decide whether to
        // trim it.
        tvComment.text = commentText

        val ellipsizeText = context.getString(R.string.label_more)

        setEllipsize(tvComment, commentText, ellipsizeText, context.resources.getColor(R.color.colorSoftGrey))

        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)

        // The same placeholder is shown while loading and when the load fails.
        var defaultProfilePhoto = getDefaultProfilePhoto(comment.user_name)

        Glide.with(context).load(comment.user_avatar).placeholder(defaultProfilePhoto).error(defaultProfilePhoto).into(ivAvatar)

        val duration = comment.created_at.compareHour()

        // Chooses the largest unit still under its limit: 45 s shows seconds, 90 minutes gives
        // toHours 1, and 7 days or more switch to the calendar date. Number, unit and ago labels
        // are joined with no added spaces.
        if (duration.seconds < 60) {
            helper.setText(R.id.tv_createTime,
                duration.seconds.toString() + context.getString(R.string.label_second) + context.getString(
                    R.string.label_ago))
        } else if (duration.toMinutes() < 60) {
            helper.setText(R.id.tv_createTime,
                duration.toMinutes().toString() + context.getString(R.string.label_minute) + context.getString(
                    R.string.label_ago))
        } else if (duration.toHours() < 24) {
            helper.setText(R.id.tv_createTime,
                duration.toHours().toString() + context.getString(R.string.label_hour) + context.getString(
                    R.string.label_ago))
        } else if (duration.toDays() < 7) {
            helper.setText(R.id.tv_createTime,
                duration.toDays().toString() + context.getString(R.string.label_day) + context.getString(
                    R.string.label_ago))
        } else {
            helper.setText(R.id.tv_createTime, comment.created_at.parseUTC("yyyy.MM.dd"))
        }

        helper.setText(R.id.tv_username, comment.user_name)

        val tvLike = helper.getView<TextView>(R.id.tv_likes)

        // A count of zero shows the like label instead of the number.
        if (comment.like_count == 0) {
            tvLike.text = context.getString(R.string.quickpoll_comment_like)
        } else {
            tvLike.text = comment.like_count.toString()
        }

        // Bounds are set by hand because setCompoundDrawables draws with the drawable's current
        // bounds, unlike the WithIntrinsicBounds variant.
        if (comment.is_my_like) {
            tvLike.setTextColor(context.resources.getColor(R.color.colorTheme))

            val drawable = context.resources.getDrawable(R.drawable.ic_like_color)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvLike.setCompoundDrawables(drawable, null, null, null)

        } else {
            tvLike.setTextColor(context.resources.getColor(R.color.colorSoftGrey))

            val drawable = context.resources.getDrawable(R.drawable.ic_like)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvLike.setCompoundDrawables(drawable, null, null, null)
        }

        helper.setGone(R.id.tv_reply, !this.enabled)

        val userId = comment.user_id

        // While enabled, your own comments keep the action button; otherwise they lose it too.
        // Deleted comments and those without a user id never show it.
        if (this.enabled) {
            helper.setGone(R.id.iv_action, comment.is_deleted || userId.isNullOrEmpty())
        } else {
            helper.setGone(R.id.iv_action, comment.is_deleted || comment.is_my_comment || userId.isNullOrEmpty())
        }

        // The best comment gets the shadow background; others are set back to white, which
        // recycled views need.
        if (comment.best) {
            helper.setBackgroundColor(R.id.rootView, context.resources.getColor(R.color.shadow))
        } else {
            helper.setBackgroundColor(R.id.rootView, context.resources.getColor(R.color.colorWhite))
        }
    }

    /**
     * Only payloads[0] is read, so the list must hold at least one item; codes other than 1, 2 and
     * 3 change nothing.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {

        val model = item as ChildNode
        val comment = model.comment

        // Code 1 refreshes only the like count, colour and icon, using the same rules as the full
        // bind.
        if (payloads[0] == 1) {
            val tvLike = helper.getView<TextView>(R.id.tv_likes)

            if (comment.like_count == 0) {
                tvLike.text = context.getString(R.string.quickpoll_comment_like)
            } else {
                tvLike.text = comment.like_count.toString()
            }

            if (comment.is_my_like) {
                tvLike.setTextColor(context.resources.getColor(R.color.colorTheme))

                val drawable = context.resources.getDrawable(R.drawable.ic_like_color)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvLike.setCompoundDrawables(drawable, null, null, null)

            } else {
                tvLike.setTextColor(context.resources.getColor(R.color.colorSoftGrey))

                val drawable = context.resources.getDrawable(R.drawable.ic_like)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvLike.setCompoundDrawables(drawable, null, null, null)
            }
        } else if (payloads[0] == 2) {
            // Code 2 sets the text directly, without the trimming pass, and re-checks the action
            // button with the full bind's rules.
            helper.setText(R.id.tv_comment, if (comment.reply_to_user_name.isNullOrEmpty()) comment.content else "@" + comment.reply_to_user_name + " " + comment.content)
            helper.setGone(R.id.iv_action, comment.is_deleted || comment.user_id.isNullOrEmpty() || (!enabled && comment.is_my_comment))
        } else if (payloads[0] == 3) {
            // Code 3 shows the reply button whatever enabled is and re-checks the action button.
            helper.setGone(R.id.tv_reply, false)
            helper.setGone(R.id.iv_action, comment.is_deleted || comment.user_id.isNullOrEmpty() || (!enabled && comment.is_my_comment))
        }
    }

    /**
     * Picks one of six placeholders from the first character's code. For 'A', 65 % 6 = 5, plus 1
     * gives profile 6. A null or empty name gets profile 1.
     */
    private fun getDefaultProfilePhoto(userName: String?): Int {

        if (!userName.isNullOrEmpty()) {
            val sf = userName[0].toInt()

            return when(1 + sf % 6) {
                1 -> R.drawable.img_default_profile_1
                2 -> R.drawable.img_default_profile_2
                3 -> R.drawable.img_default_profile_3
                4 -> R.drawable.img_default_profile_4
                5 -> R.drawable.img_default_profile_5
                6 -> R.drawable.img_default_profile_6
                else -> R.drawable.img_default_profile_1
            }
        } else {
            return R.drawable.img_default_profile_1
        }
    }

    /**
     * Waits for the next layout so lineCount and width are known, runs once and removes itself;
     * every bind adds a fresh listener.
     */
    private fun setEllipsize(textView: TextView, originalText: SpannableStringBuilder, ellipsizeText: String, color: Int) {

        textView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {

                var resultText = originalText

                textView.layout?.run {

                    // Room for text is the width of all allowed lines minus textSize per label
                    // character plus one; width 300, maxLines 3, textSize 40 and a two-character
                    // label give 900 - 120 = 780 px, which ellipsize fills as one line.
                    if (lineCount > textView.maxLines) {
                        val paint = textView.paint
                        val width = textView.width - textView.paddingLeft - textView.paddingRight
                        val wordWidth = width * textView.maxLines - paint.textSize * (ellipsizeText.length + 1)
                        val ellipsize = TextUtils.ellipsize(originalText, paint, wordWidth, TextUtils.TruncateAt.END)
                        resultText = SpannableStringBuilder(ellipsize).append(ellipsizeText)
                        // The span covers only the appended label; tapping it lifts the line limit
                        // and shows the whole original text.
                        resultText.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                textView.maxLines = Integer.MAX_VALUE
                                textView.text = originalText
                            }
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = color
                                ds.isUnderlineText = false
                                ds.clearShadowLayer()
                            }
                        }, resultText.length - ellipsizeText.length, resultText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                // Runs even when no trimming was needed, so the view ends with either the original
                // or the trimmed text.
                textView.text = resultText
                // Removes the tap highlight; LinkMovementMethod is what lets the ClickableSpan
                // receive taps.
                textView.highlightColor = 0
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.isFocusable = false
                textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
}
