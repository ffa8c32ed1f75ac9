/*
 * Turns failures from network calls into the error that callers get back. HTTP errors become
 * ApiException, preferring the code from a JSON error body, while other throwables are logged by
 * category and returned as they are.
 */
package com.lorlezo.shared.util

import com.lorlezo.shared.ext.gson
import com.lorlezo.shared.ext.toJson
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.response.ApiExceptionBean
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

object ExceptionUtil {

    @Throws(IOException::class)
    fun catchException(error: Throwable): Throwable {
        if (error is HttpException) {
            //http错误
            val code: Int = error.code()
            val response = error.response()
            // The error body is read whole as a string; an empty body, or one that is not valid
            // JSON for ApiExceptionBean, gives null.
            val errorBody = response?.errorBody()?.let {
                val sss = it.string()
                sss?.let {
                    LOG.I("123", "it=${it}")
                    if (it.isEmpty()) {
                        return@let null
                    }
                    try {
                        gson.fromJson<ApiExceptionBean>(it, object : TypeToken<ApiExceptionBean>() {}.type)
                    } catch (e: JsonParseException) {
                        null
                    }
                }

            }
            if (errorBody != null) {
                LOG.I("123", "it=${toJson(errorBody)}")
                // A parsed body wins: its meta.code replaces the HTTP status and the message is
                // left empty. For example, a 400 whose body has meta code 1002 becomes
                // ApiException(1002, "").
                return ApiException(errorBody.meta.code, "", error)
            }
            // Without a usable body, the HTTP status code and its message are used instead.
            val message: String = error.message()
            return ApiException(code, message, error)
        }
        // Non-HTTP errors are only logged; the same throwable is returned, so callers still see
        // its original type.
        when (error) {
            is UnknownHostException -> {
                LOG.E("123", "网络异常，请检查网络后重试")
            }

            is SocketTimeoutException -> {
                LOG.E("123", "请求网络超时")
            }

            is ApiException -> {
                if (!error.message.isNullOrEmpty()) {
                    LOG.I("123", "ApiException=${error.message}")
                }
            }

            is JsonParseException, is ParseException, is JSONException, is JsonIOException -> {
                LOG.E("123", "数据解析错误")
            }

            else -> {
                error.printStackTrace()
                LOG.E("123", "接口返回数据异常，请稍后重试 ${error.message}")
            }
        }
        return error
    }
}
