package com.lorlezo.shared.http

import kotlinx.coroutines.flow.Flow

/**
 * Success.data is nullable whatever T is, so a result typed with a nullable T is the same result
 * typed with T.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Flow<ResponseResult<T?>>.nonNullType(): Flow<ResponseResult<T>> = this as Flow<ResponseResult<T>>
