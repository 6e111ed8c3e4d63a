/*
 * Gives typed access to the views of the activity_profile_settings layout, including the avatar
 * and background images, the account text fields and their change controls, and a nested progress
 * layout. bind finds the eleven ids in order. For progress_layout it finds the view and then
 * passes it to ProgressLayoutBinding.bind, so the nested holder is built from the same tree. The
 * private constructor stores everything in final fields, so each instance stays tied to one
 * inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_profile_settings as ProfileSettingsActivity reads them.
 */
public final class ActivityProfileSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * actionDone, changeEmail, password and changePassword are typed only as View, so the layout may
   * use any widget class for them.
   */
  @NonNull
  public final View actionDone;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final ImageView profileBackground;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView changeUsername;

  @NonNull
  public final TextView email;

  @NonNull
  public final View changeEmail;

  @NonNull
  public final View password;

  @NonNull
  public final View changePassword;

  /**
   * Holds a nested binding object, not a view; its views are reached through this field's own
   * members.
   */
  @NonNull
  public final ProgressLayoutBinding progressLayout;

  private ActivityProfileSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View actionDone, @NonNull ImageView profileAvatar, @NonNull ImageView profileBackground, @NonNull TextView deleteAccount, @NonNull TextView username, @NonNull TextView changeUsername, @NonNull TextView email, @NonNull View changeEmail, @NonNull View password, @NonNull View changePassword, @NonNull ProgressLayoutBinding progressLayout) {
    this.rootView = rootView;
    this.actionDone = actionDone;
    this.profileAvatar = profileAvatar;
    this.profileBackground = profileBackground;
    this.deleteAccount = deleteAccount;
    this.username = username;
    this.changeUsername = changeUsername;
    this.email = email;
    this.changeEmail = changeEmail;
    this.password = password;
    this.changePassword = changePassword;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value the layout root; parent is used
    // only for layout params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so on a break id names the one that returned null and the
    // later ids are skipped.
    missingId: {
      id = R.id.action_done;
      View actionDone = ViewBindings.findChildViewById(rootView, id);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_background;
      ImageView profileBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileBackground == null) {
        break missingId;
      }

      id = R.id.delete_account;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.change_username;
      TextView changeUsername = ViewBindings.findChildViewById(rootView, id);
      if (changeUsername == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.change_email;
      View changeEmail = ViewBindings.findChildViewById(rootView, id);
      if (changeEmail == null) {
        break missingId;
      }

      id = R.id.password;
      View password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.change_password;
      View changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Runs only after the progress_layout view is found; any exception it throws propagates out
      // of this bind unchanged.
      ProgressLayoutBinding binding_progressLayout = ProgressLayoutBinding.bind(progressLayout);

      // The constructor receives the nested binding rather than the raw progress_layout view found
      // above.
      return new ActivityProfileSettingsBinding((ConstraintLayout) rootView, actionDone, profileAvatar, profileBackground, deleteAccount, username, changeUsername, email, changeEmail, password, changePassword, binding_progressLayout);
    }
    // Only reached by break, so id is the first missing one. For example, a layout without
    // change_password reports that name even if progress_layout is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
