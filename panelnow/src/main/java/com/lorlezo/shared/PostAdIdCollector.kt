/*
 * Reacts to the result of sending the advertising id. On success it records the current
 * epoch-millisecond time under "adIdUpdatedAt"; loading and error states are ignored.
 */
package com.lorlezo.shared

import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.util.Preference

import kotlinx.coroutines.flow.FlowCollector

class PostAdIdCollector() : FlowCollector<ResponseResult<String>> {
    override suspend fun emit(state: ResponseResult<String>) {
        when (state) {
            is ResponseResult.Loading -> {
            }

            is ResponseResult.Success -> {
                // Remember when the advertising id was last sent
                val savedTimestamp = System.currentTimeMillis()
                // Only a success reaches here, so a failed send leaves the earlier timestamp
                // unchanged.
                Preference.put("adIdUpdatedAt", savedTimestamp)
            }

            is ResponseResult.Error -> {
            }
        }
    }
}
