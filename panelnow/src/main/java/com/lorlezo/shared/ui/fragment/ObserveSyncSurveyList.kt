/*
 * While the owner is at least CREATED, feeds flow results to a SurveySyncCollector; with a null
 * owner nothing is collected.
 */
package com.lorlezo.shared.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun observeSyncSurveyList(owner: LifecycleOwner?, flow: Flow<Any>, fragment: SurveyFragment) {
    owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        flow.collect(SurveySyncCollector(fragment))
    }
}
