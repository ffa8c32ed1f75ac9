/*
 * Builds request bodies for submitting an inquiry, uploading a file, requesting an email update
 * code and updating sensitive user data, and passes them to the repository. Each result becomes an
 * eagerly started StateFlow in viewModelScope whose first value is Loading. Optional fields are
 * added to the LinkedHashMap only under the conditions below, so absent values are left out of the
 * body.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.InquiryRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class InquiryViewModel(private val repository: InquiryRepository): ViewModel() {
    /**
     * The map holds Any so that attachments can go in as a list next to the string fields.
     */
    fun postInquiry(category:String,title:String,description: String,email: String,locale: String,
                    survey_number:String,exchange_unique_number:String, attachments:ArrayList<String>)=repository.postInquiry(
        LinkedHashMap<String,Any>().apply {
            put("category",category)
            put("title",title)
            put("description",description)
            put("email",email)
            put("locale",locale)
            // Category matching is exact, so survey_number is sent only for "SURVEY" and
            // exchange_unique_number only for "POINTS_EXCHANGE".
            if (survey_number.isNotEmpty() && category=="SURVEY")
                put("survey_number",survey_number)
            if (exchange_unique_number.isNotEmpty() &&  category=="POINTS_EXCHANGE")
                put("exchange_unique_number",exchange_unique_number)
            if (attachments.isNotEmpty())
                put("attachments",attachments)
        }
    ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ResponseResult.Loading)
    fun uploadFile(source:String,file:String,fileName: String)=repository.uploadFile(LinkedHashMap<String,String>().apply {
        put("source",source)
        put("file",file)
        // An empty fileName leaves file_name out rather than sending an empty string.
        if (fileName.isNotEmpty())
            put("file_name", fileName)

    }).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ResponseResult.Loading)
    fun getCodeForUpdateEmail(locale: String,email:String,client_identifier:String,captcha_token:String)=
        repository.getCodeForUpdateEmail(
        LinkedHashMap<String, String>().apply {
            put("email",email)
            put("locale",locale)
            put("client_identifier",client_identifier)
            if (captcha_token.isNotEmpty())
                put("captcha_token",captcha_token)
            // The action is fixed here, and captcha_token is sent only when non-empty.
            put("action", "UPDATE_EMAIL")
        }
    ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ResponseResult.Loading)
    /**
     * The caller's map is passed on unchanged.
     */
    fun updateUserSensitiveInfo(params: Map<String,String>)=
        repository.updateUserSensitiveInfo(params).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ResponseResult.Loading)
}
