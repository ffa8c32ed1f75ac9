/*
 * Feeds each flow value to an InitEventCollector built for this fragment.
 */
package com.lorlezo.shared.ui.fragment

import kotlinx.coroutines.flow.Flow

internal suspend fun <T : Any> collectInitEvents(flow: Flow<T>, fragment: SurveyFragment) {
    flow.collect(InitEventCollector(fragment))
}
