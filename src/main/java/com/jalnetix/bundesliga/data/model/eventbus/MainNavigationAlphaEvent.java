/*
 * Immutable holder for one alpha float, returned unchanged; its range goes unchecked.
 */
package com.jalnetix.bundesliga.data.model.eventbus;

public class MainNavigationAlphaEvent {

    private float alpha;

    public MainNavigationAlphaEvent(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }
}
