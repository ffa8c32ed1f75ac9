/*
 * Stores each emitted list as the fragment's data and passes that same list to the adapter.
 */
package com.lorlezo.shared.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class InitEventCollector(private val fragment: SurveyFragment) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        fragment.datas = value as List<Any>
        fragment.mAdapter.setNewInstance(fragment.datas)
    }

}
