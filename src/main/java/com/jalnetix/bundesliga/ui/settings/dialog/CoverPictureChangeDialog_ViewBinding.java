/*
 * Wires the cover picture dialog's three buttons to its handler methods. The constructor looks up
 * each button in the inflated root view, keeps it in a field and attaches a debounced click
 * listener that calls the matching method on the dialog. unbind later detaches those listeners and
 * drops every reference, and it may run only once per binding.
 */
package com.jalnetix.bundesliga.ui.settings.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CoverPictureChangeDialog_ViewBinding implements Unbinder {
    private CoverPictureChangeDialog target;
    private View takePictureButton;
    private View chooseFromGalleryButton;
    private View dismissButton;

    @UiThread
    public CoverPictureChangeDialog_ViewBinding(CoverPictureChangeDialog source, View rootView) {
        target = source;

        // findRequiredView throws IllegalStateException, quoting the description string, when the
        // layout lacks this ID. A layout without any of the three buttons therefore fails at bind
        // time instead of at click time.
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
        // A second unbind call is rejected by this check, because target is cleared right after
        // it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        takePictureButton.setOnClickListener(null);
        takePictureButton = null;

        chooseFromGalleryButton.setOnClickListener(null);
        chooseFromGalleryButton = null;

        dismissButton.setOnClickListener(null);
        dismissButton = null;
    }
}
