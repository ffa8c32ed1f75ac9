/*
 * Returns the activity's ViewModelStore on each call, read at call time rather than at
 * construction.
 */
package com.lorlezo.panelnow.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
