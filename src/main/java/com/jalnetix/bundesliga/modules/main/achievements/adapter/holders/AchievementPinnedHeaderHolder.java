/*
 * Header row with a gallery tab button and an open tab button that keeps track of the selected tab
 * and restyles both buttons to match. Each click sets selectedTab, restyles the buttons, then
 * tells the listener. The constructor stores the starting tab but does not style the buttons, so
 * updateButtonStyles must be called to show it.
 */
package com.jalnetix.bundesliga.modules.main.achievements.adapter.holders;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnetix.bundesliga.R;

import base.BaseViewHolder;


public class AchievementPinnedHeaderHolder extends BaseViewHolder {
    private final PinnedHeaderListener listener;
    // 1 = gallery tab, 2 = open tab
    private int selectedTab;

    @BindView(R.id.btn_gallery)
    Button galleryBtn;
    @BindView(R.id.btn_open)
    Button openBtn;

    public AchievementPinnedHeaderHolder(
        View itemView, PinnedHeaderListener listener, int selectedTab
    ) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.selectedTab = selectedTab;
    }

    public void updateButtonStyles() {
        // With selectedTab 1, the gallery button gets the first background and the open button the
        // second. A value other than 1 or 2 gives both buttons the second.
        galleryBtn.setBackgroundResource(selectedTab == 1 ? 2131233055 : 2131233056);
        openBtn.setBackgroundResource(selectedTab == 2 ? 2131233055 : 2131233056);

        applyColor(galleryBtn, selectedTab == 1 ? 2131100171 : 2131099678);
        applyColor(openBtn, selectedTab == 2 ? 2131100171 : 2131099678);
    }

    @OnClick(R.id.btn_gallery)
    void onGalleryClick() {
        selectedTab = 1;
        updateButtonStyles();

        // The listener may be null, and the tab still changes.
        if (listener != null)
            listener.onGallerySelected();
    }

    @OnClick(R.id.btn_open)
    void onOpenClick() {
        selectedTab = 2;
        updateButtonStyles();

        if (listener != null)
            listener.onOpenSelected();
    }
}
