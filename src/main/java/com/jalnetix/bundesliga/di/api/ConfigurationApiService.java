/*
 * Two suspend-style Retrofit requests, one for configuration and one for support contact details.
 * getConfig always sends ts, because a primitive long is never omitted.
 */
package com.jalnetix.bundesliga.di.api;

import com.jalnetix.bundesliga.data.model.entities_responses.SupportContactInfoResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

import config.ConfigurationResponse;

public interface ConfigurationApiService {

    @GET("v2/config")
    Object getConfig(@Query("ts") long currentTimeStamp, Continuation<? super ConfigurationResponse> continuation);

    @GET("v2/support/contactinfo")
    Object getSupportContactInfo(Continuation<? super SupportContactInfoResponse> continuation);

}
