/*
 * Turns the error body of a failed Retrofit response into a Base object, using the Gson converter
 * of the Retrofit instance that built the request. The two public entry points differ only in
 * which cached Retrofit they take from ServiceGenerator, and both delegate to parse.
 */
package com.lorlezo.mobile.api;

import com.lorlezo.mobile.api.res.Base;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ErrorUtils {

    /**
     * Converts Response error body to Base model object.
     */
    public static Base parse(Converter<ResponseBody, Base> responseBodyConverter, Response<?> response) {
        Base sopError;

        try {
            sopError = responseBodyConverter.convert(response.errorBody());
        } catch (IOException e) {
            sopError = new Base();
        }

        return sopError;
    }

    public static Base parseSopError(Response<?> response) {
        Retrofit retrofit = ServiceGenerator.getSopRetrofit();

        Converter<ResponseBody, Base> converter = retrofit.responseBodyConverter(Base.class, new Annotation[0]);

        return parse(converter, response);
    }

    public static Base parseRentelixError(Response<?> response) {
        // This getter returns null until createPanelsiteService has run, so it must only be used
        // after initialization.
        Retrofit retrofit = ServiceGenerator.getPanelsiteRetrofit();

        Converter<ResponseBody, Base> converter = retrofit.responseBodyConverter(Base.class, new Annotation[0]);

        return parse(converter, response);
    }

}
