/*
 * Binds the forgot-password layout's back button, email field and its input layout, divider,
 * texts, error text, progress bar and recover button into final fields. inflate creates the tree
 * and delegates to bind. bind looks up each required id under the root in a fixed order and
 * throws, naming the first one that is absent. formLayout is not looked up: it is the root cast to
 * ConstraintLayout, so it and getRoot() are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.jalnetix.bundesliga.R;

public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView contactSupportTextView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View emailDivider;

  @NonNull
  public final EditText emailEditText;

  /**
   * Found by its own id, independently of emailEditText; bind does not check that one sits inside
   * the other.
   */
  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextView enterEmailTextView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button recoverPasswordButton;

  /**
   * Same object as getRoot(): bind casts the root into it instead of finding an id.
   */
  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, after every view was found. The twelve arguments
   * are positional, and five of them are TextViews, so reordering them in a call compiles but
   * wires fields to the wrong views.
   */
  private ForgotPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView contactSupportTextView, @NonNull View emailDivider,
      @NonNull EditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextView enterEmailTextView, @NonNull TextView errorTextView,
      @NonNull ProgressBar progressBar, @NonNull Button recoverPasswordButton,
      @NonNull ConstraintLayout formLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contactSupportTextView = contactSupportTextView;
    this.emailDivider = emailDivider;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.enterEmailTextView = enterEmailTextView;
    this.errorTextView = errorTextView;
    this.progressBar = progressBar;
    this.recoverPasswordButton = recoverPasswordButton;
    this.formLayout = formLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params; attach stays false, and
    // the manual addView below keeps the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    // Passing true with a null parent makes addView run on null and throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // Any failed lookup breaks out of this block to the throw below, and only a full pass reaches
    // the return, so a binding is never built with a null field.
    missingId: {
      id = R.id.forgot_password_back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.forgot_password_contact_support_text_view;
      TextView contactSupportTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportTextView == null) {
        break missingId;
      }

      id = R.id.forgot_password_email_divider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.forgot_password_email_edit_text;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.forgot_password_email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.forgot_password_enter_email_text_view;
      TextView enterEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailTextView == null) {
        break missingId;
      }

      id = R.id.forgot_password_error_text_view;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.forgot_password_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.forgot_password_recover_pass_button;
      Button recoverPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (recoverPasswordButton == null) {
        break missingId;
      }

      // The cast sits between lookups, so with a root that is not a ConstraintLayout the ids
      // before it are still checked first, and a missing one among them is reported instead of the
      // ClassCastException.
      ConstraintLayout formLayout = (ConstraintLayout) rootView;

      id = R.id.forgot_password_title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ForgotPasswordBinding((ConstraintLayout) rootView, backButton, contactSupportTextView, emailDivider, emailEditText, emailInputLayout, enterEmailTextView, errorTextView, progressBar, recoverPasswordButton, formLayout, titleTextView);
    }
    // Converts the id left by the failed step into its resource name so the exception message
    // shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
