/*
 * Attaches click handling for three views of the player profile screen: a title, an overlay and a
 * more button. The constructor finds each required view in the root, stores it and sets a
 * debounced listener that calls the matching PlayerProfileActivity method. unbind removes the
 * listeners and references and rejects a repeated call.
 */
package com.jalnetix.bundesliga.ui.playerProfile.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Declared final, unlike the dialog bindings, so nothing can extend this unbind.
 */
public final class PlayerProfileActivity_ViewBinding implements Unbinder {
    private PlayerProfileActivity target;
    private View titleView;
    private View overlayView;
    private View buttonMoreView;

    @UiThread
    public PlayerProfileActivity_ViewBinding(PlayerProfileActivity source, View rootView) {
        target = source;

        // A missing ID raises IllegalStateException at construction, quoting the method
        // description, so the activity cannot run with an unwired title, overlay or more button.
        View titleClickTarget = Utils.findRequiredView(rootView, 2131364975, "method 'onClickTitle'");
        titleView = titleClickTarget;
        titleClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onClickTitle();
            }
        });

        View overlayClickTarget = Utils.findRequiredView(rootView, 2131363871, "method 'onClickPlayerProfileOverlay'");
        overlayView = overlayClickTarget;
        overlayClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onClickPlayerProfileOverlay();
            }
        });

        View buttonMoreClickTarget = Utils.findRequiredView(rootView, 2131362258, "method 'onClickButtonMore'");
        buttonMoreView = buttonMoreClickTarget;
        buttonMoreClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onClickButtonMore();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        titleView.setOnClickListener(null);
        titleView = null;

        overlayView.setOnClickListener(null);
        overlayView = null;

        buttonMoreView.setOnClickListener(null);
        buttonMoreView = null;
    }
}
