/*
 * Holds the new email for an email change. The getter passes it through returnValueOrEmpty, while
 * the setter stores it as given.
 */
package com.jalnetix.bundesliga.data.model.entities_requests;

import com.jalnetix.bundesliga.data.model.BaseModel;

public class ChangeEmailRequest extends BaseModel {

    private String email;

    public ChangeEmailRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return returnValueOrEmpty(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
