/*
 * Connects ten settings entries in the fragment's layout to their own click handlers on the
 * fragment, one handler per view. Each view is looked up once in the constructor and kept in a
 * field only so that unbind can detach its listener later. All ten views are required, so the
 * binding works only with a layout that contains every one of them. Nothing is shared between the
 * listeners apart from the final target reference they capture. The constructor and unbind are
 * meant for the main thread, and unbind runs at most once.
 */
package com.jalnetix.bundesliga.modules.main.settings;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MainManagerSettingsFragment_ViewBinding implements Unbinder {
  private MainManagerSettingsFragment target;

  /**
   * Each view field below exists only so that unbind can reach the view again and detach its
   * listener.
   */
  private View profileLayout;

  private View pushAssistantLayout;

  private View helpView;

  private View termsOfUseView;

  private View standardBusinessTermsView;

  private View privacySettingsView;

  private View logoutView;

  private View manageMembershipView;

  private View subscribeProManagerView;

  private View betaTestingView;

  @UiThread
  public MainManagerSettingsFragment_ViewBinding(final MainManagerSettingsFragment target,
      View source) {
    this.target = target;

    // A single local variable is reused for all ten lookups; the fields keep the references.
    View view;
    // If any of the ten views is missing, this throws IllegalStateException naming the handler,
    // and the bindings made before it stay attached.
    view = Utils.findRequiredView(source, 2131364191, "method 'onClickProfileLayout'");
    profileLayout = view;
    // Each listener captures the final constructor parameter, not the field, so clearing the field
    // in unbind does not reach a listener that is still attached; only removing the listener stops
    // calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfileLayout();
      }
    });
    view = Utils.findRequiredView(source, 2131364219, "method 'onClickPushAssistantLayout'");
    pushAssistantLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPushAssistantLayout();
      }
    });
    // The lookup order here has no effect on behaviour, because each entry gets its own
    // independent listener.
    view = Utils.findRequiredView(source, 2131362961, "method 'onClickHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
    view = Utils.findRequiredView(source, 2131364856, "method 'onClickTermsOfUse'");
    termsOfUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTermsOfUse();
      }
    });
    view = Utils.findRequiredView(source, 2131364618, "method 'onClickStandardBusinessTerms'");
    standardBusinessTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStandardBusinessTerms();
      }
    });
    view = Utils.findRequiredView(source, 2131364171, "method 'onClickPrivacySettings'");
    privacySettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacySettings();
      }
    });
    // Logout is wired exactly like the other entries; the handler's different naming pattern makes
    // no difference here.
    view = Utils.findRequiredView(source, 2131363488, "method 'onLogoutClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363499, "method 'onClickManageMembership'");
    manageMembershipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManageMembership();
      }
    });
    view = Utils.findRequiredView(source, 2131364662, "method 'onClickSubscribeProManager'");
    subscribeProManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubscribeProManager();
      }
    });
    // This is the last entry wired, so the binding is complete only once it is in place.
    view = Utils.findRequiredView(source, 2131364482, "method 'onBetaTestingClick'");
    betaTestingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBetaTestingClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes any repeat call throw before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before their fields are nulled, because removal needs the reference.
    profileLayout.setOnClickListener(null);
    profileLayout = null;
    pushAssistantLayout.setOnClickListener(null);
    pushAssistantLayout = null;
    helpView.setOnClickListener(null);
    helpView = null;
    termsOfUseView.setOnClickListener(null);
    termsOfUseView = null;
    standardBusinessTermsView.setOnClickListener(null);
    standardBusinessTermsView = null;
    privacySettingsView.setOnClickListener(null);
    privacySettingsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    manageMembershipView.setOnClickListener(null);
    manageMembershipView = null;
    subscribeProManagerView.setOnClickListener(null);
    subscribeProManagerView = null;
    // After this, the binding keeps no references, and its views keep no listener that points at
    // the fragment.
    betaTestingView.setOnClickListener(null);
    betaTestingView = null;
  }
}
