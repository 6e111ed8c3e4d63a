/*
 * Carries no data, so only its class tells receivers anything.
 */
package com.jalnetix.bundesliga.data.model.eventbus;

public class MainNavigationClickEvent {

    public MainNavigationClickEvent() {

    }
}
