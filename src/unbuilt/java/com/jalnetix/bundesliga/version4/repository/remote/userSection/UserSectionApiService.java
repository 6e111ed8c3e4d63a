package com.jalnetix.bundesliga.version4.repository.remote.userSection;

import j20.a_2;
import j20.b;
import j20.f_2;
import j20.o_2;
import j20.s_2;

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

    @o_2("v4/user/login")
    Object loginUser(@a_2 i_2 body, d_2<? super r0_2> continuation);

    /**
     * Same path as loginUser; only the body type differs, so a change to that endpoint must update
     * both methods.
     */
    @o_2("v4/user/login")
    Object loginUserWithFacebook(@a_2 h_2 body, d_2<? super r0_2> continuation);

    @o_2("v4/user/register")
    Object registerUser(@a_2 k_2 body, d_2<? super q1_2> continuation);

    @o_2("v4/user/forgotpassword")
    Object forgotPassword(@a_2 g_2 body, d_2<? super c0_2> continuation);

    @f_2("v4/support/contactinfo")
    Object getSupportMail(d_2<? super t1_2> continuation);

    @o_2("v4/user/targets")
    Object sendRegistrationId(@a_2 mk.f_2 body, d_2<? super c0_2> continuation);

    /**
     * Unlike the other methods, this takes no continuation and returns a retrofit2.b object.
     */
    @b("v4/user/targets/{connection}")
    retrofit2.b<c0_2> unregisterFCMRegistrationId(@s_2("connection") String connection);

}
