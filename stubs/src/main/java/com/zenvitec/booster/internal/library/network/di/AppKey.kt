package com.zenvitec.booster.internal.library.network.di

import javax.inject.Qualifier

// Stand-ins for the BuzzBooster SDK's Dagger qualifiers of its network settings (not in the
// vendored code).

@Qualifier
annotation class AppKey

@Qualifier
annotation class UnitId
