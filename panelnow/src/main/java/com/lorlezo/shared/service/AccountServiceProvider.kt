package com.lorlezo.shared.service

import com.therouter.inject.ServiceProvider

/**
 * Builds the AccountService that TheRouter hands out for IAccountService.
 */
@ServiceProvider
internal fun provideAccountService(): IAccountService {
    return AccountService()
}
