/*
 * Binds ProfileSettingsActivity's views, click handlers and string resources from an inflated view
 * hierarchy using ButterKnife helpers. The constructor looks up each required view in source,
 * casts it into a target field where the activity has one, keeps it in a private field, and
 * attaches a debounced click listener that calls the matching activity method. It then copies six
 * strings from the source context's resources into the target. unbind reverses this once: it nulls
 * the target's view fields and detaches every listener, and a second call throws.
 */
package com.jalnetix.bundesliga.ui.settings.profile;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.smaato.sdk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private ProfileSettingsActivity target;

  /**
   * Kept only so unbind can detach the listener; the target's username field holds the same view.
   */
  private View usernameView;

  private View emailView;

  private View avatarView;

  private View headerView;

  private View doneButton;

  private View deleteAccountButton;

  private View usernameRow;

  private View emailRow;

  private View passwordRow;

  private View socialPasswordRow;

  @UiThread
  public ProfileSettingsActivity_ViewBinding(final ProfileSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string when the id is absent, so a layout
    // missing any of these ids breaks construction instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.username, "field 'username' and method 'onUsernameClicked'");
    target.username = Utils.castView(view, R.id.username, "field 'username'", TextView.class);
    usernameView = view;
    // The username text and the row_username row both call onUsernameClicked, so tapping either
    // one runs the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsernameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'onEmailClicked'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", TextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onAvatarClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.header, "field 'header' and method 'onBackgroundClicked'");
    target.header = Utils.castView(view, R.id.header, "field 'header'", ImageView.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClicked();
      }
    });
    // The progress bar gets no listener, so no private reference is kept and unbind only nulls its
    // target field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ViewGroup.class);
    // This button has no target field; the listener is its only binding, and the private field
    // exists only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onDoneClicked'");
    doneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_account, "method 'onDeleteAccountClicked'");
    deleteAccountButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.row_username, "method 'onUsernameClicked'");
    usernameRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsernameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.row_email, "method 'onEmailClicked'");
    emailRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.row_password, "method 'onPasswordClicked'");
    passwordRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordClicked();
      }
    });
    // row_password and row_social_password both call onPasswordClicked.
    view = Utils.findRequiredView(source, R.id.row_social_password, "method 'onPasswordClicked'");
    socialPasswordRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordClicked();
      }
    });
    // These strings are read once at bind time from the source view's context; they are not views,
    // so unbind leaves them set on the target.
    Resources res = source.getContext().getResources();
    target.photoErrorText = res.getString(R.string.photo_error_text);
    target.serverErrorText = res.getString(R.string.server_error_text);
    target.verificationEmailFormat = res.getString(R.string.verification_email);
    target.tryAgainError = res.getString(R.string.try_again);
    target.mPermissionExplanation = res.getString(R.string.permission_explanation);
    target.resendVerificationText = res.getString(R.string.resend_verification);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileSettingsActivity target = this.target;
    // A second unbind stops here rather than dereferencing the view fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes the check above fire on any later call.
    this.target = null;

    target.username = null;
    target.email = null;
    target.avatar = null;
    target.header = null;
    target.progressBar = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the activity.
    usernameView.setOnClickListener(null);
    usernameView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    doneButton.setOnClickListener(null);
    doneButton = null;
    deleteAccountButton.setOnClickListener(null);
    deleteAccountButton = null;
    usernameRow.setOnClickListener(null);
    usernameRow = null;
    emailRow.setOnClickListener(null);
    emailRow = null;
    passwordRow.setOnClickListener(null);
    passwordRow = null;
    socialPasswordRow.setOnClickListener(null);
    socialPasswordRow = null;
  }
}
