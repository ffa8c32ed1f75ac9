/*
 * Binds quickpoll rows of two view types: type 0 is a full poll card, and type 1 is a suggestion
 * banner whose author and qualification texts are only cleared. For type 0, convert loads the
 * thumbnail with Glide and fills the qualification, points, title, date range, vote count, author,
 * today styling, countdown and vote button from one Quickpoll. The payload overload restyles only
 * the vote button as a result button, so a partial update can change it without rebinding the rest
 * of the card.
 */
package com.lorlezo.shared.ui.adapter

import android.view.View
import android.widget.ImageView

import com.aries.ui.view.radius.RadiusTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.Quickpoll
import com.lorlezo.shared.http.addComma
import com.lorlezo.shared.http.dp2px
import com.lorlezo.shared.util.parseUTC
import com.lorlezo.shared.widget.TimerTextView

class LiveQuickpollAdapter(data: MutableList<Quickpoll>) :
    BaseMultiItemQuickAdapter<Quickpoll, BaseViewHolder>(data) {
    /**
     * Registers each view type with its layout and routes taps on the vote button and the card box
     * to the child click listener.
     */
    init {
        addItemType(0, R.layout.item_live_quickpoll)
        addItemType(1, R.layout.item_suggest_live_quickpoll_banner)
        addChildClickViewIds(R.id.tv_vote, R.id.cardBox)
    }

    public override fun convert(holder: BaseViewHolder, item: Quickpoll) {
        when (holder.itemViewType) {
            0 -> {
                val imageView: ImageView = holder.getView(R.id.iv_thumbnail)
                Glide.with(context)
                    .load(item.image)
                    .into(imageView)

                // Ages 14 through 99 with gender ALL leave the qualification empty; a narrower
                // range or a MALE or FEMALE gender builds a text instead, and any other gender
                // value adds no suffix.
                if (item.age_min <= 14 && item.age_max >= 99 && item.gender == "ALL") {
                    holder.setText(R.id.tv_qualification, "")
                } else {
                    holder.setGone(R.id.tv_qualification, false)
                    var genderString = ""
                    if (item.gender == "MALE") {
                        genderString = ", " + context.getString(R.string.label_gender_male)
                    } else if (item.gender == "FEMALE") {
                        genderString = ", " + context.getString(R.string.label_gender_female)
                    }
                    // Equal bounds, for example 20 and 20 with MALE, give 20, the years-old label,
                    // a comma and the male label inside the qualification string.
                    if (item.age_min.equals(item.age_max)) {
                        val text = item.age_min.toString() + context.getString(R.string.label_years_old) + genderString
                        holder.setText(
                            R.id.tv_qualification,
                            context.getString(R.string.live_quickpoll_qualification, text)
                        )
                    } else if (item.age_min >= 70) {
                        // A minimum of 70 or more uses the fixed 70s label and ignores age_max, so
                        // 70 to 99 and 75 to 80 read the same.
                        val text = context.getString(R.string.suggest_quickpoll_age_70s)
                        holder.setText(
                            R.id.tv_qualification,
                            context.getString(R.string.live_quickpoll_qualification, text+genderString)
                        )
                    } else {
                        // Otherwise 20 and 29 become 20-29, followed by the years-old label and
                        // any gender suffix.
                        val text =
                            item.age_min.toString() + "-" + item.age_max + context.getString(R.string.label_years_old)
                        holder.setText(
                            R.id.tv_qualification,
                            context.getString(R.string.live_quickpoll_qualification, text+genderString)
                        )
                    }
                }

                holder.setText(
                    R.id.tv_point,
                    item.point.addComma() + context.getString(R.string.label_point)
                )
                holder.setText(R.id.tv_title, item.title)
                holder.setText(
                    R.id.tv_deadline,
                    item.start_time.parseUTC("yyyy.MM.dd") + " - " + item.end_time.parseUTC("yyyy.MM.dd")
                )
                holder.setText(
                    R.id.tv_voteCount,
                    item.vote_count.addComma().toString()
                )

                // A null or empty suggested_user clears the text, so a recycled row shows no
                // earlier name.
                if (item.suggested_user.isNullOrEmpty()) {
                    holder.setText(R.id.tv_author, "")
                } else {
                    holder.setText(
                        R.id.tv_author,
                        context.getString(R.string.quickpoll_suggested_user, item.suggested_user)
                    )
                }

                // Both branches set the point text color and stroke color, so a recycled holder
                // never keeps the last item's tint; only today's polls show tv_label.
                val todayPoint = holder.getView<RadiusTextView>(R.id.tv_point)
                holder.setGone(R.id.tv_label, !item.is_today)
                if (item.is_today) {
                    todayPoint.setTextColor(context.resources.getColor(R.color.todayQuickpollBackground))
                    todayPoint.delegate.setStrokeColor(context.resources.getColor(R.color.todayQuickpollBackground))
                } else {
                    todayPoint.setTextColor(context.resources.getColor(R.color.colorTheme))
                    todayPoint.delegate.setStrokeColor(context.resources.getColor(R.color.colorTheme))
                }

                val timerTextView = holder.getView<TimerTextView>(R.id.tv_countdown_timer)
                // The timer runs only when today_end_second is non-null and its Int value is
                // nonzero; for example, 3600 goes to setTime before beginRun starts it, while null
                // or zero hides the timer.
                if (item.today_end_second != null && item.today_end_second!!.toInt() != 0) {
                    timerTextView.visibility = View.VISIBLE
                    timerTextView.setTime(item.today_end_second!!.toInt())
                    timerTextView.beginRun()
                } else {
                    timerTextView.visibility = View.GONE
                }

                val voteButton = holder.getView<RadiusTextView>(R.id.tv_vote)
                // The and operator does not short-circuit, so both flags are read. Only a votable,
                // unanswered poll gets the white-on-theme vote button raised by 4 dp; all others
                // get the theme-on-white result button with no elevation.
                if (item.can_vote and !item.is_answered) {
                    voteButton.setTextColor(context.resources.getColor(R.color.colorWhite))
                    voteButton.delegate.setBackgroundColor(context.resources.getColor(R.color.colorTheme))
                    voteButton.setText(R.string.quickpoll_vote_button)
                    voteButton.setElevation(dp2px(context, 4f).toFloat())
                } else {
                    voteButton.setTextColor(context.resources.getColor(R.color.colorTheme))
                    voteButton.delegate.setBackgroundColor(context.resources.getColor(R.color.colorWhite))
                    voteButton.setText(R.string.quickpoll_result_button)
                    voteButton.setElevation(0f)
                }
            }
            1 -> {
                holder.setText(R.id.tv_author, "")
                holder.setText(R.id.tv_qualification, "")
            }
        }
    }

    public override fun convert(holder: BaseViewHolder, item: Quickpoll, payloads: List<Any>) {
        // After the base payload handling, this always applies the result-button styling, whatever
        // the payloads hold, matching the else branch of the full bind.
        super.convert(holder, item, payloads)
        val voteButton = holder.getView<RadiusTextView>(R.id.tv_vote)
        voteButton.setTextColor(context.resources.getColor(R.color.colorTheme))
        voteButton.delegate.setBackgroundColor(context.resources.getColor(R.color.colorWhite))
        voteButton.setText(R.string.quickpoll_result_button)
        voteButton.setElevation(0f)
    }
}
