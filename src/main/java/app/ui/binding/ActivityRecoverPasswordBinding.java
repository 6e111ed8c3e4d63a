/*
 * Gives typed access to the views of the activity_recover_password layout: the error text and
 * icon, the email field, the submit button, the clear icon, the back button and the
 * contact_support text. Either inflate overload builds the tree from the layout resource and calls
 * bind. bind resolves all seven ids in order and constructs the holder only if none is missing.
 * Otherwise it throws, naming the first absent id.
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
 * Holds the views of activity_recover_password as RecoverPasswordActivity reads them.
 */
public final class ActivityRecoverPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView errorIcon;

  /**
   * Declared as TextView, so an EditText in the layout also satisfies the lookup, but only
   * TextView members are visible through this field.
   */
  @NonNull
  public final TextView emailEditText;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView contactSupport;

  private ActivityRecoverPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorText, @NonNull ImageView errorIcon, @NonNull TextView emailEditText, @NonNull TextView submitButton, @NonNull ImageView clearIcon, @NonNull ImageView backButton, @NonNull TextView contactSupport) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.errorIcon = errorIcon;
    this.emailEditText = emailEditText;
    this.submitButton = submitButton;
    this.clearIcon = clearIcon;
    this.backButton = backButton;
    this.contactSupport = contactSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root here because attach is false; attaching by hand afterwards
    // avoids getting parent back instead. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_recover_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecoverPasswordBinding bind(@NonNull View rootView) {
    int id;
    // error_text is searched first and contact_support last; the first null result leaves the
    // block with id still pointing at it.
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextView emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.contact_support;
      TextView contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every field is non-null; the cast
      // requires a ConstraintLayout root.
      return new ActivityRecoverPasswordBinding((ConstraintLayout) rootView, errorText, errorIcon, emailEditText, submitButton, clearIcon, backButton, contactSupport);
    }
    // getResourceName gives the readable name of the id, so the message identifies the missing
    // view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
