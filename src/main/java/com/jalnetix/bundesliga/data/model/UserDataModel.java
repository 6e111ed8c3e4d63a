/*
 * Carries an email and password pair fixed at construction. Both fields are final with no setters,
 * and each getter passes its value through the inherited returnValueOrEmpty.
 */
package com.jalnetix.bundesliga.data.model;

public class UserDataModel extends BaseModel {

    private final String userEmail;
    private final String userPassword;

    public UserDataModel(String userEmail, String userPassword) {
        this.userEmail = userEmail;
        this.userPassword = userPassword;
    }

    public String getUserEmail() {
        return returnValueOrEmpty(userEmail);
    }

    public String getUserPassword() {
        return returnValueOrEmpty(userPassword);
    }

}
