/*
 * Hands TheRouter's service lookup one lazily created AccountService, shared by all callers.
 */
package com.lorlezo.shared.service

import com.therouter.inject.ServiceProvider

private val accountService: IAccountService by lazy { AccountService() }

@ServiceProvider
internal fun provideAccountService(): IAccountService {
    return accountService
}
