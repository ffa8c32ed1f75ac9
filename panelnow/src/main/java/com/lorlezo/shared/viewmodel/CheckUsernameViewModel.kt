package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import com.lorlezo.shared.repository.CheckUsernameRepository

/** Built by the app component for the user-name check. */
class CheckUsernameViewModel(private val repository: CheckUsernameRepository) : ViewModel()
