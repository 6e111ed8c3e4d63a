/*
 * Collects account setting changes through setters only. It declares no constructor, so every
 * field starts as null, false or 0 until it is set.
 */
package com.jalnetix.bundesliga.data.model.entities_requests;

import com.jalnetix.bundesliga.data.model.BaseModel;

public class SettingsChangeRequest extends BaseModel {

    /**
     * birthday, gender and notifications can be set but have no getter.
     */
    private String birthday;
    private boolean enableBeta;
    private int gender;
    private String name;
    private int notifications;
    private String password;

    /**
     * This and getPassword return the field as stored, which is null if its setter was never
     * called, because neither uses returnValueOrEmpty.
     */
    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public boolean isEnableBeta() {
        return enableBeta;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEnableBeta(boolean enableBeta) {
        this.enableBeta = enableBeta;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotifications(int notifications) {
        this.notifications = notifications;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
