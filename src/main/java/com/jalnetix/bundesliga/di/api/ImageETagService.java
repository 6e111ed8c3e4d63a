package com.jalnetix.bundesliga.di.api;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

/**
 * Separate service to check whether an image has changed since a given date
 */
public interface ImageETagService {

    @GET
    Object checkIfImageChanged(@Url String url, @Header("If-Modified-Since") String dateTime, Continuation<? super Response<String>> continuation);
}
