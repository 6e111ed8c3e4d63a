/*
 * Inflates or wraps the activity_login_user layout and exposes twelve child views. There are two
 * text inputs, each paired with two state icons, five text views, and a FrameLayout container. The
 * inflate overloads only build the tree and pass it to bind. bind looks up the twelve ids in a
 * fixed sequence, stops at the first that is absent and throws naming it. Otherwise it builds the
 * binding with every field set. Because construction is private and only bind calls it, holders of
 * a binding can use any field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_login_user as LoginUserActivity reads them.
 */
public final class ActivityLoginUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText emailEditText;

  /**
   * emailErrorIcon and emailValidIcon are separate views, and this binding does not tie them
   * together. Showing one and hiding the other is left to whoever uses the binding. The password
   * icons below follow the same pattern.
   */
  @NonNull
  public final ImageView emailErrorIcon;

  @NonNull
  public final ImageView emailValidIcon;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ImageView passwordErrorIcon;

  @NonNull
  public final ImageView passwordValidIcon;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView registerButton;

  @NonNull
  public final TextView facebookLoginButton;

  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final TextView signupHint;

  /**
   * The container is typed as FrameLayout, so bind returns null for it, and then throws, if
   * nothing with login_form_container exists below the root.
   */
  @NonNull
  public final FrameLayout loginFormContainer;

  private ActivityLoginUserBinding(@NonNull ConstraintLayout rootView, @NonNull EditText emailEditText, @NonNull ImageView emailErrorIcon, @NonNull ImageView emailValidIcon, @NonNull EditText passwordEditText, @NonNull ImageView passwordErrorIcon, @NonNull ImageView passwordValidIcon, @NonNull TextView loginButton, @NonNull TextView registerButton, @NonNull TextView facebookLoginButton, @NonNull TextView forgotPasswordButton, @NonNull TextView signupHint, @NonNull FrameLayout loginFormContainer) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.emailErrorIcon = emailErrorIcon;
    this.emailValidIcon = emailValidIcon;
    this.passwordEditText = passwordEditText;
    this.passwordErrorIcon = passwordErrorIcon;
    this.passwordValidIcon = passwordValidIcon;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.facebookLoginButton = facebookLoginButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.signupHint = signupHint;
    this.loginFormContainer = loginFormContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. If attachToParent is true, addView attaches the root,
    // which requires a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginUserBinding bind(@NonNull View rootView) {
    int id;
    // Before each of the twelve lookups id is set to the id being searched. A break from any step
    // therefore leaves id naming the view that was missing.
    missingId: {
      id = R.id.email_edit_text;
      // Lookups search below rootView, and only a null result counts as missing. The order here
      // decides which id an error reports.
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_error_icon;
      ImageView emailErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorIcon == null) {
        break missingId;
      }

      id = R.id.email_valid_icon;
      ImageView emailValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailValidIcon == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_error_icon;
      ImageView passwordErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorIcon == null) {
        break missingId;
      }

      id = R.id.password_valid_icon;
      ImageView passwordValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordValidIcon == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.register_button;
      TextView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // Like the other buttons this one is bound as a TextView. Callers get TextView methods, not
      // those of a more specific button type.
      id = R.id.facebook_login_button;
      TextView facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      TextView forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.signup_hint;
      TextView signupHint = ViewBindings.findChildViewById(rootView, id);
      if (signupHint == null) {
        break missingId;
      }

      // This is the last of the twelve checks. A layout lacking only login_form_container passes
      // eleven lookups and then fails here, and the error names login_form_container.
      id = R.id.login_form_container;
      FrameLayout loginFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginFormContainer == null) {
        break missingId;
      }

      // Reached only when all twelve views exist. The arguments follow the constructor's order,
      // and the root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ActivityLoginUserBinding((ConstraintLayout) rootView, emailEditText, emailErrorIcon, emailValidIcon, passwordEditText, passwordErrorIcon, passwordValidIcon, loginButton, registerButton, facebookLoginButton, forgotPasswordButton, signupHint, loginFormContainer);
    }
    // The id is turned into its package:id/entry name so that the NullPointerException text states
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
