/*
 * Wraps two check-in helpers as cold flows; each collection runs its helper with the service.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.CheckInData
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The daily check-in: its state, and checking in today. */
class CheckInRepository(val service: MainService) {
    /**
     * Building the flow calls nothing; emitCheck runs on each collection.
     */
    fun check(): Flow<ResponseResult<CheckInData>> = flow { emitCheck(service) }

    fun getCheckInData(): Flow<ResponseResult<CheckInData>> = flow { emitCheckInData(service) }
}
