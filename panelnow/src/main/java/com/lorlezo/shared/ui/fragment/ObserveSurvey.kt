/*
 * Collects the survey flow only while the owner is at least CREATED; repeatOnLifecycle suspends
 * until the owner is destroyed.
 */
package com.lorlezo.shared.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.data.Survey
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> observeSurvey(owner: LifecycleOwner?, flow: Flow<T>, fragment: SurveyFragment, survey: Survey) {
    // A null owner means nothing is collected.
    owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectSurvey(flow, fragment, survey)
    }
}
