package com.zenvitec.booster.internal.feature.user.di

import javax.inject.Qualifier
import javax.inject.Scope

// Stand-ins for the BuzzBooster SDK's Dagger scope and qualifier of the logged-in user (not in the
// vendored code).

@Scope
annotation class UserScope

@Qualifier
annotation class UserId
