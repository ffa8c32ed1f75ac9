package com.lorlezo.panelnow;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * No own members. A concrete subclass must implement every abstract method of the three listed
 * interfaces.
 */
public abstract class ViewModelFactoryBase implements nd.f_2,
    HiltViewModelFactory.c_2, td.a_2 {
}
