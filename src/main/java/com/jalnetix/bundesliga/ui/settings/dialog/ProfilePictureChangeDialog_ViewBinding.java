/*
 * Connects the profile picture dialog's take-photo, gallery and dismiss buttons to its methods.
 * Each button is found by ID in the root view, stored, and given a debounced listener that calls
 * the dialog method named in its description. unbind detaches and forgets all three, once.
 */
package com.jalnetix.bundesliga.ui.settings.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfilePictureChangeDialog_ViewBinding implements Unbinder {
    private ProfilePictureChangeDialog target;
    private View takePictureButton;
    private View chooseFromGalleryButton;
    private View dismissButton;

    @UiThread
    public ProfilePictureChangeDialog_ViewBinding(ProfilePictureChangeDialog source, View rootView) {
        target = source;

        // The same three IDs are looked up by the cover picture binding, matching the shared
        // layout.
        View takePictureClickTarget = Utils.findRequiredView(rootView, 2131364749, "method 'onTakePictureClick'");
        takePictureButton = takePictureClickTarget;
        takePictureClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onTakePictureClick();
            }
        });

        View chooseFromGalleryClickTarget = Utils.findRequiredView(rootView, 2131362340, "method 'onChooseFromGalleryClick'");
        chooseFromGalleryButton = chooseFromGalleryClickTarget;
        chooseFromGalleryClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onChooseFromGalleryClick();
            }
        });

        View dismissClickTarget = Utils.findRequiredView(rootView, 2131362635, "method 'onDismissClick'");
        dismissButton = dismissClickTarget;
        dismissClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onDismissClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The binding is single use: target is nulled right after this check, so a second call
        // throws here instead of reaching the already-nulled button fields, which would fail with
        // NullPointerException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listener drops the view's reference to the dialog held by the anonymous
        // listener.
        takePictureButton.setOnClickListener(null);
        takePictureButton = null;

        chooseFromGalleryButton.setOnClickListener(null);
        chooseFromGalleryButton = null;

        dismissButton.setOnClickListener(null);
        dismissButton = null;
    }
}
