/*
 * Holds typed references to the views of the login fragment layout, so callers can reach them
 * without repeated id lookups. An instance comes either from inflate, which builds the view tree
 * from the layout resource and always ends by calling bind, or from bind on a tree that already
 * exists. bind resolves seventeen child views by id in a fixed order and hands them, with the
 * root, to the private constructor. After that every reference is final for the life of the
 * binding. If any id is absent, no binding is made and the exception names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.jalnetix.bundesliga.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object in container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View loginEmailDivider;

  @NonNull
  public final EditText loginEmailEditText;

  @NonNull
  public final TextInputLayout loginEmailInputLayout;

  @NonNull
  public final TextView loginErrorTextView;

  @NonNull
  public final LinearLayout loginFacebookLayout;

  @NonNull
  public final TextView loginFacebookTextView;

  @NonNull
  public final TextView loginForgotPasswordOptionTextView;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final TextView loginOrSignUpTextView;

  @NonNull
  public final View loginPasswordDivider;

  @NonNull
  public final EditText loginPasswordEditText;

  @NonNull
  public final TextInputLayout loginPasswordInputLayout;

  @NonNull
  public final ProgressBar loginProgressBar;

  @NonNull
  public final ScrollView loginScrollView;

  @NonNull
  public final TextView loginSignUpOptionTextView;

  @NonNull
  public final TextView loginTitleTextView;

  @NonNull
  public final Button loginWithEmailButton;

  /**
   * Not looked up by id: bind fills it with the root view itself, so container and getRoot()
   * return one object.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Private, so instances come only from bind, which has already checked every lookup for null
   * before calling it.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull View loginEmailDivider,
      @NonNull EditText loginEmailEditText, @NonNull TextInputLayout loginEmailInputLayout,
      @NonNull TextView loginErrorTextView, @NonNull LinearLayout loginFacebookLayout,
      @NonNull TextView loginFacebookTextView, @NonNull TextView loginForgotPasswordOptionTextView,
      @NonNull ConstraintLayout loginLayout, @NonNull TextView loginOrSignUpTextView,
      @NonNull View loginPasswordDivider, @NonNull EditText loginPasswordEditText,
      @NonNull TextInputLayout loginPasswordInputLayout, @NonNull ProgressBar loginProgressBar,
      @NonNull ScrollView loginScrollView, @NonNull TextView loginSignUpOptionTextView,
      @NonNull TextView loginTitleTextView, @NonNull Button loginWithEmailButton,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.loginEmailDivider = loginEmailDivider;
    this.loginEmailEditText = loginEmailEditText;
    this.loginEmailInputLayout = loginEmailInputLayout;
    this.loginErrorTextView = loginErrorTextView;
    this.loginFacebookLayout = loginFacebookLayout;
    this.loginFacebookTextView = loginFacebookTextView;
    this.loginForgotPasswordOptionTextView = loginForgotPasswordOptionTextView;
    this.loginLayout = loginLayout;
    this.loginOrSignUpTextView = loginOrSignUpTextView;
    this.loginPasswordDivider = loginPasswordDivider;
    this.loginPasswordEditText = loginPasswordEditText;
    this.loginPasswordInputLayout = loginPasswordInputLayout;
    this.loginProgressBar = loginProgressBar;
    this.loginScrollView = loginScrollView;
    this.loginSignUpOptionTextView = loginSignUpOptionTextView;
    this.loginTitleTextView = loginTitleTextView;
    this.loginWithEmailButton = loginWithEmailButton;
    this.container = container;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params for the root and
    // the call returns the layout's own root rather than the parent; adding is done separately on
    // the next lines.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout's tree and a ConstraintLayout, or the cast near the
   * end throws ClassCastException. Example: if the tree lacks only login_error_text_view, the
   * first three lookups succeed, id is left holding that view's id, and the exception message ends
   * with its resource name.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      id = R.id.login_email_divider;
      // findChildViewById searches the views below rootView, not rootView itself; the result is
      // cast to the declared type, so a view of another type under this id throws
      // ClassCastException here.
      View loginEmailDivider = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailDivider == null) {
        break missingId;
      }

      id = R.id.login_email_edit_text;
      EditText loginEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailEditText == null) {
        break missingId;
      }

      id = R.id.login_email_input_layout;
      TextInputLayout loginEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.login_error_text_view;
      TextView loginErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorTextView == null) {
        break missingId;
      }

      id = R.id.login_facebook_layout;
      LinearLayout loginFacebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookLayout == null) {
        break missingId;
      }

      id = R.id.login_facebook_text_view;
      TextView loginFacebookTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookTextView == null) {
        break missingId;
      }

      id = R.id.login_forgot_password_option_text_view;
      TextView loginForgotPasswordOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPasswordOptionTextView == null) {
        break missingId;
      }

      id = R.id.login_layout;
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.login_or_sign_up_text_view;
      TextView loginOrSignUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginOrSignUpTextView == null) {
        break missingId;
      }

      id = R.id.login_password_divider;
      View loginPasswordDivider = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordDivider == null) {
        break missingId;
      }

      id = R.id.login_password_edit_text;
      EditText loginPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEditText == null) {
        break missingId;
      }

      id = R.id.login_password_input_layout;
      TextInputLayout loginPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.login_progress_bar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.login_scroll_view;
      ScrollView loginScrollView = ViewBindings.findChildViewById(rootView, id);
      if (loginScrollView == null) {
        break missingId;
      }

      id = R.id.login_sign_up_option_text_view;
      TextView loginSignUpOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginSignUpOptionTextView == null) {
        break missingId;
      }

      id = R.id.login_title_text_view;
      TextView loginTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleTextView == null) {
        break missingId;
      }

      id = R.id.login_with_email_button;
      Button loginWithEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWithEmailButton == null) {
        break missingId;
      }

      // This cast comes only after all lookups pass, so a missing id is reported before a wrong
      // root type would be.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new FragmentLoginBinding((ConstraintLayout) rootView, loginEmailDivider,
          loginEmailEditText, loginEmailInputLayout, loginErrorTextView, loginFacebookLayout,
          loginFacebookTextView, loginForgotPasswordOptionTextView, loginLayout, loginOrSignUpTextView,
          loginPasswordDivider, loginPasswordEditText, loginPasswordInputLayout, loginProgressBar,
          loginScrollView, loginSignUpOptionTextView, loginTitleTextView, loginWithEmailButton,
          container);
    }
    // Reached only through a break; getResourceName turns the int id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
