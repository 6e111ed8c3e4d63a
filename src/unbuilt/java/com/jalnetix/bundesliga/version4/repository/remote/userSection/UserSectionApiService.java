/*
 * Declares Retrofit HTTP endpoints for user login, registration, password reset, support contact
 * lookup, and adding or removing a user target. All but the last take a trailing continuation
 * argument and return Object, while the delete endpoint returns a call object instead.
 */
package com.jalnetix.bundesliga.version4.repository.remote.userSection;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import mk.g_2;
import mk.h_2;
import mk.i_2;
import mk.k_2;

import mx.d_2;

import nk.c0_2;
import nk.q1_2;
import nk.r0_2;
import nk.t1_2;

public interface UserSectionApiService {

    @POST("v4/user/login")
    Object loginUser(@Body i_2 body, d_2<? super r0_2> continuation);

    /**
     * Posts to the same login path as loginUser, differing only in request body type.
     */
    @POST("v4/user/login")
    Object loginUserWithFacebook(@Body h_2 body, d_2<? super r0_2> continuation);

    @POST("v4/user/register")
    Object registerUser(@Body k_2 body, d_2<? super q1_2> continuation);

    @POST("v4/user/forgotpassword")
    Object forgotPassword(@Body g_2 body, d_2<? super c0_2> continuation);

    @GET("v4/support/contactinfo")
    Object getSupportMail(d_2<? super t1_2> continuation);

    @POST("v4/user/targets")
    Object sendRegistrationId(@Body mk.f_2 body, d_2<? super c0_2> continuation);

    /**
     * The connection string fills the {connection} path segment of the URL.
     */
    @DELETE("v4/user/targets/{connection}")
    retrofit2.b<c0_2> unregisterFCMRegistrationId(@Path("connection") String connection);

}
