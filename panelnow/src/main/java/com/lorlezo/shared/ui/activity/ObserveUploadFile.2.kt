package com.lorlezo.shared.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun observeUploadFile(
    owner: LifecycleOwner?,
    flow: Flow<Any?>,
    activity: MyAccountActivity
) {
  // Without an owner nothing is collected. Otherwise collection restarts each time the owner
  // re-enters CREATED.
  owner?.repeatOnLifecycle(Lifecycle.State.CREATED) { flow.collectUploadFile(activity) }
}
