/*
 * Exposes the inquiry calls as flows by delegating each one to a matching top-level function with
 * only its params.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.FileName
import com.lorlezo.shared.data.InquiryResp
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow

/** Sending an inquiry with its attachments, and the e-mail check it may need. */
class InquiryRepository(val service: MainService) {
    /**
     * The repository's service is not passed to these functions; each receives only params.
     */
    fun postInquiry(params: Map<String, Any>): Flow<ResponseResult<InquiryResp>> = postInquiryApiCall(params)

    fun uploadFile(params: Map<String, String>): Flow<ResponseResult<FileName>> = uploadFileApiCall(params)

    fun getCodeForUpdateEmail(params: Map<String, String>): Flow<ResponseResult<String>> = getCodeForUpdateEmailApiCall(params)

    fun updateUserSensitiveInfo(params: Map<String, Any>): Flow<ResponseResult<Any>> = updateUserSensitiveInfoApiCall(params)
}
