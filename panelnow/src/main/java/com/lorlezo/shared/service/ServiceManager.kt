/*
 * Gets the account service from TheRouter, throwing if none is registered.
 */
package com.lorlezo.shared.service

import com.therouter.TheRouter

object ServiceManager {
    val accountService: IAccountService
        get() = TheRouter.get(IAccountService::class.java)!!
}
