/*
 * While the owner is at least CREATED, feeds flow results to a SurveyListCollector built from
 * loadAni and autoRefresh; a null owner collects nothing.
 */
package com.lorlezo.shared.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun observeSurveyList(owner: LifecycleOwner?, flow: Flow<Any>, loadAni: Boolean, fragment: SurveyFragment, autoRefresh: Boolean = false) {
    owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        flow.collect(SurveyListCollector(loadAni, fragment, autoRefresh))
    }
}
