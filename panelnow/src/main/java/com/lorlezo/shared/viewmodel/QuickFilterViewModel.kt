package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import com.lorlezo.shared.data.QuickpollCategory
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.QuickFilterRepository
import kotlinx.coroutines.flow.Flow

/**
 * The past-quickpoll filter: categories (from the server) and genders, shown as tags in list order,
 * and the chosen ones handed back as [category id, category name, gender].
 */
class QuickFilterViewModel(private val repository: QuickFilterRepository) : ViewModel() {
    private var categories: List<QuickpollCategory> = emptyList()

    fun getQuickpollCategories(locale: String): Flow<ResponseResult<List<QuickpollCategory>>> =
        repository.getQuickpollCategories(locale)

    /** The gender labels in the order of genders below: all, male, female. */
    fun getGenderList(labels: List<String>): List<String> = labels

    fun setCategoryMap(list: List<QuickpollCategory>) {
        categories = list
    }

    fun getCategoryNameList(): List<String> = categories.map { it.name }

    /** Nothing chosen gives empty strings. */
    fun getFilterConditions(categoryIndex: Set<Int>, genderIndex: Set<Int>): Array<String> {
        val category = categoryIndex.firstOrNull()?.let { categories.getOrNull(it) }
        val gender = genderIndex.firstOrNull()?.let { genders.getOrNull(it) }
        return arrayOf(category?.id.orEmpty(), category?.name.orEmpty(), gender.orEmpty())
    }

    private companion object {
        val genders = listOf("ALL", "MALE", "FEMALE")
    }
}
