/*
 * Pairs a formation label with a drawable resource id and a selection flag. Only the constructor
 * sets the label and drawable, while selected starts false and changes only through setSelected.
 * Unlike the other models here, it does not extend BaseModel.
 */
package com.jalnetix.bundesliga.data.model;

import androidx.annotation.DrawableRes;

public class TeamFormationItem {

    private String formationText;

    private boolean selected;

    private @DrawableRes int drawableResourceId;

    public TeamFormationItem(String formationText, @DrawableRes int drawableResourceId) {
        this.drawableResourceId = drawableResourceId;
        this.formationText = formationText;
    }

    public @DrawableRes int getDrawableResourceId() {
        return drawableResourceId;
    }

    public String getFormationText() {
        return formationText;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
