/*
 * Collects a numeric event flow for a SurveyFragment while its owner is at least CREATED and turns
 * selected events into an empty-list state. Events 3, 6 and 9 clear both survey lists in the view
 * model and show the no-surveys message. Event 12 does the same with the loading-error message,
 * and any other number is ignored.
 */
package com.lorlezo.shared.ui.fragment

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun observeEmptyStates(owner: LifecycleOwner?, flow: Flow<Any>, fragment: SurveyFragment) {
    owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        flow.collect(EmptyStateCollector(fragment))
    }
}

class EmptyStateCollector(private val fragment: SurveyFragment) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Throws ClassCastException if the flow emits a non-Number; a Double such as 3.7 truncates
        // to 3 and is then handled as event 3.
        val event = (value as Number).toInt()
        val emptyTitle = fragment.emptyView.findViewById<TextView>(R.id.tv_no_content)
        when (event) {
            3, 6, 9 -> {
                fragment.viewmodel.notifySurvey(ArrayList())
                fragment.viewmodel.notifySyncSurvey(ArrayList())
                // The string resource is parsed as HTML, so any markup in it renders as styling
                // rather than literal tags.
                emptyTitle.text = Html.fromHtml(fragment.getString(R.string.survey_no_available))
                fragment.emptyView.visibility = View.VISIBLE
            }
            12 -> {
                fragment.viewmodel.notifySurvey(ArrayList())
                fragment.viewmodel.notifySyncSurvey(ArrayList())
                emptyTitle.text = Html.fromHtml(fragment.getString(R.string.survey_loading_error))
                fragment.emptyView.visibility = View.VISIBLE
            }
        }

    }

}
