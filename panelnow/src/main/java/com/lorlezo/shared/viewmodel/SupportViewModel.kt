package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.FAQ
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.SupportRepository
import com.lorlezo.shared.repository.getFAQsFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class SupportViewModel(private val repository: SupportRepository) : ViewModel() {
    /** The FAQs of a category, or those matching a keyword; an empty one is left out. */
    fun getFAQs(page: Int, pageSize: Int, category: String, keyword: String, locale: String): StateFlow<ResponseResult<List<FAQ>?>> =
        repository.getFAQsFlow(
            mapOf("page" to page, "page_size" to pageSize, "category" to category.ifEmpty { null },
                "keyword" to keyword.ifEmpty { null }, "locale" to locale).filterValues { it != null }
        ).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
}
