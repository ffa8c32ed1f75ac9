package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import com.lorlezo.shared.repository.CheckUsernameRepository

/** Built by the app component for the user-name check; no screen calls it yet. */
class CheckUsernameViewModel(private val repository: CheckUsernameRepository) : ViewModel()
