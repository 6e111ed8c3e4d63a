/*
 * Holds the sign-up body: username, email, password, two boolean flags and refParams as a Gson
 * JsonObject. The string getters pass through returnValueOrEmpty.
 */
package com.jalnetix.bundesliga.data.model.entities_requests;

import com.google.gson.JsonObject;
import com.jalnetix.bundesliga.data.model.BaseModel;

public class RegisterRequest extends BaseModel {

    private String username;
    private String email;
    private String password;
    private boolean shouldReceiveEmails;
    /**
     * Only the constructor sets this, since it has no getter or setter. shouldReceiveEmails
     * likewise has a getter but no setter.
     */
    private boolean hasAcceptedTermsOfService;
    private JsonObject refParams;

    public RegisterRequest(String username, String email, String password, boolean shouldReceiveEmails, boolean hasAcceptedTermsOfService, JsonObject refParams) {
        this.username = username;
        this.email = email;
        this.password = password;
        this.shouldReceiveEmails = shouldReceiveEmails;
        this.hasAcceptedTermsOfService = hasAcceptedTermsOfService;
        this.refParams = refParams;
    }

    public String getEmail() {
        return returnValueOrEmpty(email);
    }

    public String getPassword() {
        return returnValueOrEmpty(password);
    }

    /**
     * This returns the stored JsonObject itself, so any change a caller makes to it also changes
     * this request's body.
     */
    public JsonObject getRefParams() {
        return refParams;
    }

    public String getUsername() {
        return returnValueOrEmpty(username);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRefParams(JsonObject refParams) {
        this.refParams = refParams;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean shouldReceiveEmails() {
        return shouldReceiveEmails;
    }

}
