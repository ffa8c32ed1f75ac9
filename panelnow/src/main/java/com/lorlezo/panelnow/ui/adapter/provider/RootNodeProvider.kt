/*
 * Binds one root comment row of a comment list: avatar, name, relative creation time, like state,
 * reply and action visibility, and the comment text with an optional marker and a collapse-to-more
 * link. The full convert builds everything and hands the text to setEllipsize, which waits for
 * layout before trimming. The partial convert reads only the first payload and redraws a subset of
 * views. Two fields are shared by every row this provider binds: the enabled flag set through
 * active(), and the first-seen max line count used to undo a click that expanded the text.
 */
package com.lorlezo.panelnow.ui.adapter.provider

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.node.RootNode
import com.lorlezo.shared.util.compareHour
import com.lorlezo.shared.util.parseUTC
import com.lorlezo.shared.widget.MarkerViewSpan

class RootNodeProvider : BaseNodeProvider() {

    /**
     * Set only through active(); read on each bind to decide whether the reply view shows and
     * whether the action icon stays visible on the user's own comments.
     */
    private var enabled = false

    /**
     * Captured from the layout's value on the first bind, before any click can expand it, so later
     * binds of recycled holders restore the collapsed limit instead of keeping Integer.MAX_VALUE.
     */
    private var defaultMaxLines: Int? = null

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_quickpoll_root_comment

    // Picks one of six default avatars from the first character of the user name.
    private fun getDefaultProfilePhoto(userName: String?): Int {
        val modeNum = 6
        // The character code is taken modulo 6 and shifted by one, giving 1 to 6. For example, 'A'
        // (65) gives 65 % 6 + 1 = 6, so profile 6. A null or empty name falls to profile 1.
        return when (userName?.takeIf { it.isNotEmpty() }?.let { (it[0].code % modeNum) + 1 }) {
            2 -> R.drawable.img_default_profile_2
            3 -> R.drawable.img_default_profile_3
            4 -> R.drawable.img_default_profile_4
            5 -> R.drawable.img_default_profile_5
            6 -> R.drawable.img_default_profile_6
            else -> R.drawable.img_default_profile_1
        }
    }

    /**
     * Trims the text to fit the current maxLines and appends a clickable hint that expands the
     * full text. It runs after layout because the line count and width are unknown until then.
     */
    private fun setEllipsize(
        textView: TextView,
        originalText: SpannableStringBuilder,
        ellipsizeText: String,
        @ColorInt color: Int
    ) {
        // The listener removes itself after its first call, so each bind trims the text once.
        textView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val isEllipsized =
                    textView.layout != null && textView.layout.lineCount > textView.maxLines
                val newText = if (isEllipsized) {
                    val ellipsizeLayout = textView.paint
                    // Budget is the content width times the line limit, minus room for the hint
                    // plus one character. For example, a 300 px view with 20 px padding per side,
                    // 3 lines, 14 px text and a four-character hint gives 260 * 3 - 14 * 5 = 710
                    // px.
                    val ellipsizeWidth =
                        ((textView.width - textView.paddingLeft - textView.paddingRight) * textView.maxLines).toFloat() - ellipsizeLayout.textSize * (ellipsizeText.length + 1)

                    val ellipsizeString =
                        TextUtils.ellipsize(
                            originalText,
                            ellipsizeLayout,
                            ellipsizeWidth,
                            TextUtils.TruncateAt.END
                        )
                    val newString = SpannableStringBuilder(ellipsizeString).append(ellipsizeText)
                    // The span covers only the appended hint, from its first character to the end
                    // of the new text.
                    newString.setSpan(object : ClickableSpan() {
                        override fun onClick(view: View) {
                            // Lifts the line limit and shows the untrimmed text; convert resets
                            // maxLines from defaultMaxLines on the next bind.
                            textView.maxLines = Integer.MAX_VALUE
                            textView.text = originalText
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = color
                            ds.isUnderlineText = false
                            ds.clearShadowLayer()
                        }
                    }, newString.length - ellipsizeText.length, newString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    newString
                } else {
                    originalText
                }

                textView.text = newText
                // Hides the selection highlight drawn over a clickable span when it is tapped.
                textView.highlightColor = android.graphics.Color.TRANSPARENT
                textView.movementMethod = LinkMovementMethod.getInstance()
                // Setting a movement method makes the view focusable, so focus is turned back off
                // afterwards.
                textView.isFocusable = false
                textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
    }

    /**
     * Only stores the flag; rows already bound change on their next full or partial bind.
     */
    fun active(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val item = item as RootNode
        val comment = item.comment

        val textViewComment = helper.getView<TextView>(R.id.tv_comment)
        // Either restores the stored limit or, on the first bind, records the layout's limit and
        // keeps it.
        textViewComment.maxLines = defaultMaxLines ?: textViewComment.maxLines.also { defaultMaxLines = it }

        val imageView_avatar = helper.getView<ImageView>(R.id.iv_avatar)
        val defaultProfile = getDefaultProfilePhoto(comment.user_name)
        Glide.with(context).load(comment.user_avatar).placeholder(defaultProfile).error(defaultProfile).into(imageView_avatar)


        val bestView =
            LayoutInflater.from(context).inflate(R.layout.item_best_comment_marker, null)
        val commentText = SpannableStringBuilder()

        if (comment.best) {
            // The span covers only the first of the two spaces; the second keeps a gap before the
            // content.
            commentText.append("  ")
            commentText.setSpan(
                MarkerViewSpan(bestView),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            commentText.append(comment.content)
            helper.setBackgroundColor(
                R.id.rootView,
                context.resources.getColor(R.color.shadow)
            )
        } else {
            commentText.append(comment.content)
            helper.setBackgroundColor(
                R.id.rootView,
                context.resources.getColor(R.color.colorWhite)
            )
        }

        textViewComment.text = commentText
        val hint = context.getString(R.string.label_more)
        val color = context.resources.getColor(R.color.colorSoftGrey)
        setEllipsize(textViewComment, commentText, hint, color)


        val createTimeString = comment.created_at
        // The branches below pick the largest unit under its threshold. For example, 90 seconds
        // fails the seconds check and shows "1" with the minute and ago labels; eight days falls
        // through to a yyyy.MM.dd date.
        val compareTime = createTimeString.compareHour()

        when {
            compareTime.seconds < 60 -> helper.setText(
                R.id.tv_createTime,
                compareTime.seconds.toString() + context.getString(R.string.label_second) + context.getString(
                    R.string.label_ago
                )
            )
            compareTime.toMinutes() < 60 -> helper.setText(
                R.id.tv_createTime,
                compareTime.toMinutes().toString() + context.getString(R.string.label_minute) + context.getString(
                    R.string.label_ago
                )
            )
            compareTime.toHours() < 24 -> helper.setText(
                R.id.tv_createTime,
                compareTime.toHours().toString() + context.getString(R.string.label_hour) + context.getString(
                    R.string.label_ago
                )
            )
            compareTime.toDays() < 7 -> helper.setText(
                R.id.tv_createTime,
                compareTime.toDays().toString() + context.getString(R.string.label_day) + context.getString(
                    R.string.label_ago
                )
            )
            else -> helper.setText(
                R.id.tv_createTime,
                createTimeString.parseUTC("yyyy.MM.dd")
            )
        }

        helper.setText(R.id.tv_username, comment.user_name)

        val textViewLikes = helper.getView<TextView>(R.id.tv_likes)
        // A zero count shows a label instead of the number 0.
        if (comment.like_count == 0) {
            textViewLikes.text = context.getString(R.string.quickpoll_comment_like)
        } else {
            textViewLikes.text = comment.like_count.toString()
        }

        if (comment.is_my_like) {
            textViewLikes.setTextColor(context.resources.getColor(R.color.colorTheme))
            val drawable = context.resources.getDrawable(R.drawable.ic_like_color)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            textViewLikes.setCompoundDrawables(drawable, null, null, null)

        } else {
            textViewLikes.setTextColor(context.resources.getColor(R.color.colorSoftGrey))
            val drawable = context.resources.getDrawable(R.drawable.ic_like)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            textViewLikes.setCompoundDrawables(drawable, null, null, null)
        }

        // The reply view shows only while enabled.
        helper.setGone(R.id.tv_reply, !enabled)

        // Deleted comments and those without a user id never show the action icon; when disabled,
        // the user's own comments hide it too.
        if (enabled) {
            helper.setGone(
                R.id.iv_action, comment.is_deleted || comment.user_id.isNullOrEmpty()
            )
        } else {
            helper.setGone(
                R.id.iv_action, comment.is_deleted || comment.is_my_comment || comment.user_id.isNullOrEmpty()
            )
        }

    }

    /**
     * Partial rebind. It expects at least one payload and reads only the first. 1 redraws the like
     * count and icon, 2 resets the comment text and action icon, 3 shows the reply view and
     * recomputes the action icon. Any other value changes nothing.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: BaseNode,
        payloads: List<Any>
    ) {
        val item = item as RootNode
        val comment = item.comment
        val payload = payloads[0]
        if (payload == 1) {
            val textViewLikes = helper.getView<TextView>(R.id.tv_likes)
            if (comment.like_count == 0) {
                textViewLikes.text = context.getString(R.string.quickpoll_comment_like)
            } else {
                textViewLikes.text = comment.like_count.toString()
            }
            if (comment.is_my_like) {
                textViewLikes.setTextColor(context.resources.getColor(R.color.colorTheme))
                val drawable = context.resources.getDrawable(R.drawable.ic_like_color)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                textViewLikes.setCompoundDrawables(drawable, null, null, null)

            } else {
                textViewLikes.setTextColor(context.resources.getColor(R.color.colorSoftGrey))
                val drawable = context.resources.getDrawable(R.drawable.ic_like)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                textViewLikes.setCompoundDrawables(drawable, null, null, null)
            }

        } else if (payload == 2) {
            // Sets the plain content string, without the marker span or the more link that the
            // full bind adds.
            helper.setText(R.id.tv_comment, item.comment.content)
            // Same visibility rule as the full bind, written as one expression.
            helper.setGone(R.id.iv_action, comment.is_deleted || comment.user_id.isNullOrEmpty() || (!enabled && comment.is_my_comment))
        } else if (payload == 3) {
            // Shows the reply view whatever the enabled flag holds.
            helper.setGone(R.id.tv_reply, false)
            helper.setGone(R.id.iv_action, comment.is_deleted || comment.user_id.isNullOrEmpty() || (!enabled && comment.is_my_comment))
        }
    }

}
