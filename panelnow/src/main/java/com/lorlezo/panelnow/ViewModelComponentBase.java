/*
 * Abstract Hilt ViewModelComponent that also implements the entry point HiltViewModelFactory uses
 * to reach this component's ViewModel factories.
 */
package com.lorlezo.panelnow;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
