/*
 * Immutable pair of a selected position int and an alpha float; the constructor takes position
 * first, then alpha, and checks neither.
 */
package com.jalnetix.bundesliga.data.model.eventbus;

public class TeamPlayFieldAlphaEvent {

    private float alpha;

    private int selectedPosition;

    public TeamPlayFieldAlphaEvent(int selectedPosition, float alpha) {
        this.alpha = alpha;
        this.selectedPosition = selectedPosition;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
