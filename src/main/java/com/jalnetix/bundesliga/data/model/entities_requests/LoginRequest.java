/*
 * Holds a login body made of an ext flag, a password and an email. The constructor takes password
 * before email, and both are Strings, so swapping them still compiles.
 */
package com.jalnetix.bundesliga.data.model.entities_requests;

import com.jalnetix.bundesliga.data.model.BaseModel;

public class LoginRequest extends BaseModel {

    private boolean ext;
    private String password;
    private String email;

    public LoginRequest(boolean ext, String password, String email) {
        this.ext = ext;
        this.password = password;
        this.email = email;
    }

}
