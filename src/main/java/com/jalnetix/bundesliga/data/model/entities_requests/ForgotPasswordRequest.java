/*
 * Holds the email for a password reset, set at construction with no accessors.
 */
package com.jalnetix.bundesliga.data.model.entities_requests;

import com.jalnetix.bundesliga.data.model.BaseModel;

public class ForgotPasswordRequest extends BaseModel {

    private String email;

    public ForgotPasswordRequest(String email) {
        this.email = email;
    }

}
