/*
 * Supports suggesting a quickpoll: it fetches categories for a locale, uploads a file and builds
 * the form for creating the poll. Every method hands its data to the repository and wraps the
 * result in a StateFlow. That flow starts as Loading and is collected eagerly in viewModelScope,
 * so each call starts its own request at once.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.Answer
import com.lorlezo.shared.data.FileName
import com.lorlezo.shared.data.QuickpollCategory
import com.lorlezo.shared.data.SimpleAnswer
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.SuggestQuickpollRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class SuggestQuickpollViewModel(private val repository: SuggestQuickpollRepository): ViewModel() {

    fun getQuickpollCategories(locale: String): StateFlow<ResponseResult<List<QuickpollCategory>>> {
        return repository.getQuickpollCategories(locale).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun createQuickpoll(title: String, categoryId: String, type: String, gender: String, age_min: Int, age_max: Int, description: String, fileName: String, data: List<Answer>): StateFlow<ResponseResult<String>> {

        // The map is typed Any, so the age bounds stay Ints and the answers stay lists instead of
        // being turned into strings.
        val formData = mutableMapOf<String, Any>()
        formData["title"] = title
        formData["category_id"] = categoryId
        formData["type"] = type
        formData["gender"] = gender
        formData["age_min"] = age_min
        formData["age_max"] = age_max
        // Optional fields are left out entirely when empty, rather than sent as empty strings.
        if (description.isNotEmpty()) formData["description"] = description
        if (fileName.isNotEmpty()) formData["image"] = fileName
        // Star ratings carry no answers; quizzes keep the full answers, other types only their names
        if (type != "STAR_RATING") {
            // Example: for any type other than QUIZ or STAR_RATING, such as "POLL", each Answer is
            // reduced to SimpleAnswer(it.name), so only the names are sent.
            if (type == "QUIZ") formData["answers"] = data
            else formData["answers"] = data.map { SimpleAnswer(it.name) }
        }

        return repository.createQuickpoll(formData).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun uploadFile(source: String, file: String): StateFlow<ResponseResult<FileName>> {
        // The source and file strings are sent as a two-entry map under the keys "source" and
        // "file".
        return repository.uploadFile(mapOf(Pair("source", source), Pair("file", file))).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

}
