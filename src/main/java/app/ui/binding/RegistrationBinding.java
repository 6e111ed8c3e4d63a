/*
 * Gives callers typed references to twenty-two views of the fragment_registration layout plus its
 * ConstraintLayout root. inflate builds the hierarchy and hands the root to bind. bind looks up
 * twenty-one descendants by ID in a fixed order and takes rootLayout from the root itself. It
 * either throws a NullPointerException naming the first absent ID or passes all twenty-three
 * references to the private constructor. Because of that gate, every field of a returned binding
 * is non-null. The lookup order decides which ID is reported when several are missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalnetix.bundesliga.R;

public final class RegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emailDivider;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final TextView existingAccountTextView;

  @NonNull
  public final LinearLayout facebookLayout;

  @NonNull
  public final TextView facebookTextView;

  /**
   * This is a descendant found by the registration_layout ID. It is a different object from
   * rootLayout, which is the root.
   */
  @NonNull
  public final ConstraintLayout registrationLayout;

  @NonNull
  public final View nameDivider;

  /**
   * Typed as EditText, unlike the email and password fields, so only the EditText API is reachable
   * through it. Any EditText subclass with this ID passes bind.
   */
  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final View passwordDivider;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button registerButton;

  /**
   * This is the same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView signUpWithOtherOptionTextView;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final TextView termsAndPrivacyPolicyTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only bind calls this, with the root passed both as rootView and as rootLayout. The argument
   * order must match the assignments below, because several neighbours share a type and a swap
   * would still compile.
   */
  private RegistrationBinding(@NonNull ConstraintLayout rootView, @NonNull View emailDivider,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextView errorTextView, @NonNull TextView existingAccountTextView,
      @NonNull LinearLayout facebookLayout, @NonNull TextView facebookTextView,
      @NonNull ConstraintLayout registrationLayout, @NonNull View nameDivider,
      @NonNull EditText nameEditText, @NonNull TextInputLayout nameInputLayout,
      @NonNull View passwordDivider, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordInputLayout, @NonNull ProgressBar progressBar,
      @NonNull Button registerButton, @NonNull ConstraintLayout rootLayout,
      @NonNull ScrollView scrollView, @NonNull TextView signUpWithOtherOptionTextView,
      @NonNull CheckBox termsCheckBox, @NonNull TextView termsAndPrivacyPolicyTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.emailDivider = emailDivider;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.errorTextView = errorTextView;
    this.existingAccountTextView = existingAccountTextView;
    this.facebookLayout = facebookLayout;
    this.facebookTextView = facebookTextView;
    this.registrationLayout = registrationLayout;
    this.nameDivider = nameDivider;
    this.nameEditText = nameEditText;
    this.nameInputLayout = nameInputLayout;
    this.passwordDivider = passwordDivider;
    this.passwordEditText = passwordEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.progressBar = progressBar;
    this.registerButton = registerButton;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.signUpWithOtherOptionTextView = signUpWithOtherOptionTextView;
    this.termsCheckBox = termsCheckBox;
    this.termsAndPrivacyPolicyTextView = termsAndPrivacyPolicyTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated without attaching, so parent only supplies layout parameters.
   * attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the casts throw ClassCastException. Each lookup is cast
   * to its local's type, so for example an ID placed on a plain EditText where TextInputEditText
   * is expected fails with ClassCastException, not the missing-ID message.
   */
  @NonNull
  public static RegistrationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.email_divider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      // From here on, the IDs carry a registration_ prefix that the field names lack. The ID, not
      // the field name, is what the layout must define.
      id = R.id.registration_email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.registration_email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.registration_error_text_view;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.registration_existing_account_text_view;
      TextView existingAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (existingAccountTextView == null) {
        break missingId;
      }

      id = R.id.registration_facebook_layout;
      LinearLayout facebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookLayout == null) {
        break missingId;
      }

      id = R.id.registration_facebook_text;
      TextView facebookTextView = ViewBindings.findChildViewById(rootView, id);
      if (facebookTextView == null) {
        break missingId;
      }

      // Looked up like the other children, so this is a descendant of the root with its own ID,
      // not the root.
      id = R.id.registration_layout;
      ConstraintLayout registrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationLayout == null) {
        break missingId;
      }

      id = R.id.registration_name_divider;
      View nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.registration_name_edit_text;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.registration_name_input_layout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.registration_password_divider;
      View passwordDivider = ViewBindings.findChildViewById(rootView, id);
      if (passwordDivider == null) {
        break missingId;
      }

      id = R.id.registration_password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.registration_password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.registration_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.registration_register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // Nothing is looked up here, so id still equals R.id.registration_register_button. No
      // failure can occur at this step.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.registration_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.registration_sign_up_with_other_option_text_view;
      TextView signUpWithOtherOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (signUpWithOtherOptionTextView == null) {
        break missingId;
      }

      // The field name is shorter than this ID. Renaming either one does not affect the other.
      id = R.id.registration_terms_and_conditions_check_box;
      CheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.registration_terms_and_privacy_policy_text_view;
      TextView termsAndPrivacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.registration_title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups pass. The second cast of the root supplies
      // rootView, so it and rootLayout are the same object.
      return new RegistrationBinding((ConstraintLayout) rootView, emailDivider, emailEditText,
          emailInputLayout, errorTextView, existingAccountTextView, facebookLayout, facebookTextView,
          registrationLayout, nameDivider, nameEditText, nameInputLayout, passwordDivider,
          passwordEditText, passwordInputLayout, progressBar, registerButton, rootLayout, scrollView,
          signUpWithOtherOptionTextView, termsCheckBox, termsAndPrivacyPolicyTextView, titleTextView);
    }
    // Example: if registration_scroll_view is absent, the sixteen lookups before it pass and the
    // rootLayout cast leaves id untouched, so the message names registration_scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
