/*
 * Edits a list of answer options in place. Each row has a name field and an optional description
 * field, and their text is written back into the matching Answer in the adapter's data as the user
 * types. hasDescription should be set before rows bind, because it decides whether the description
 * views appear, which hint the name field gets, and whether description length is checked. The
 * full convert resets a row to a neutral look. The payload convert, run on a partial notify, shows
 * error messages and red borders for names under 2 characters or descriptions under 5.
 */
package com.lorlezo.shared.ui.adapter

import android.text.TextWatcher
import androidx.annotation.LayoutRes
import androidx.core.widget.doAfterTextChanged

import com.aries.ui.view.radius.RadiusEditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.Answer

class AnswerAdapter(
    @LayoutRes private val layoutResId: Int,
    data: List<Answer>
): BaseQuickAdapter<Answer, BaseViewHolder>(layoutResId, data as MutableList<Answer>) {

    private var hasDes = false

    fun hasDescription(b: Boolean) { hasDes = b }

    override fun convert(holder: BaseViewHolder, item: Answer) {
        val etName = holder.getView<RadiusEditText>(R.id.et_name)
        val etDesc = holder.getView<RadiusEditText>(R.id.et_description)

        holder.setGone(R.id.tv_label, !hasDes)
        holder.setGone(R.id.et_description, !hasDes)

        (etName.getTag(R.id.et_name) as? TextWatcher)?.let { etName.removeTextChangedListener(it) }
        (etDesc.getTag(R.id.et_description) as? TextWatcher)?.let { etDesc.removeTextChangedListener(it) }
        // The watchers from the previous binding, kept in the view tags, are removed first.
        // Otherwise these setText calls would fire them and write this text into the previously
        // bound item.
        etName.setText(item.name)
        etDesc.setText(item.description)

        // initial error message
        holder.setGone(R.id.tv_choice_error_message, true)
        holder.setGone(R.id.tv_desc_error_message, true)
        // initial border
        etName.delegate.setStrokeColor(context.resources.getColor(R.color.colorLightGrey))
        etDesc.delegate.setStrokeColor(context.resources.getColor(R.color.colorLightGrey))

        // Option numbers are one-based from the absolute adapter position, so position 0 shows
        // option 1.
        holder.setText(R.id.tv_label, context.getString(R.string.suggest_quickpoll_answer_option, "${holder.absoluteAdapterPosition + 1}"))
        if (hasDes) {
            etName.hint = context.getString(R.string.suggest_quickpoll_quiz_choice)
        } else {
            etName.hint = context.getString(R.string.suggest_quickpoll_answer_option, "${holder.absoluteAdapterPosition + 1}")
        }

        // The watcher is stored as the view tag so the next bind can remove it. It finds the item
        // by equality with indexOf on each change, so an item no longer in the list is skipped,
        // and among equal items the first match is updated.
        etName.setTag(R.id.et_name, etName.doAfterTextChanged {
            val originIndex = this.data.indexOf(item)
            if (originIndex == -1) { return@doAfterTextChanged }
            data[originIndex].name = etName.text.toString()
        })
        etDesc.setTag(R.id.et_description, etDesc.doAfterTextChanged {
            val originIndex = this.data.indexOf(item)
            if (originIndex == -1) { return@doAfterTextChanged }
            data[originIndex].description = etDesc.text.toString()
        })
    }

    // partial control ui (validation)
    override fun convert(holder: BaseViewHolder, item: Answer, payloads: List<Any>) {
        super.convert(holder, item, payloads)

        val etName = holder.getView<RadiusEditText>(R.id.et_name)
        val etDesc = holder.getView<RadiusEditText>(R.id.et_description)

        // show error message or not
        holder.setGone(R.id.tv_choice_error_message, item.name.length >= 2)
        // The name error is hidden at 2 or more characters. The description error stays hidden
        // whenever descriptions are off, so the 5-character minimum applies only when hasDes is
        // set.
        holder.setGone(R.id.tv_desc_error_message, !hasDes || item.description.length >= 5)

        // border red or not
        if (item.name.length < 2) { etName.delegate.setStrokeColor(context.resources.getColor(R.color.colorRed)) }
        else { etName.delegate.setStrokeColor(context.resources.getColor(R.color.colorLightGrey)) }
        if (hasDes && item.description.length < 5) { etDesc.delegate.setStrokeColor(context.resources.getColor(R.color.colorRed)) }
        else { etDesc.delegate.setStrokeColor(context.resources.getColor(R.color.colorLightGrey)) }
    }
}
