/*
 * Builds a typed handle over the account settings screen's view tree, so callers reach each widget
 * through a final field instead of repeated id lookups. Either inflate overload loads the
 * activity_account_settings layout and hands the new root to bind. bind can also be called
 * directly on a tree inflated elsewhere. It looks up every required child in a fixed order and
 * passes them to the private constructor only when all are present; the first absent id stops
 * construction with an exception naming it. The root itself is kept private and reached through
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.CustomEditText;

public final class AccountSettingsBinding implements ViewBinding {
  /**
   * Set to the view passed to bind, cast to ConstraintLayout, and returned by getRoot; unlike the
   * children it is not a public field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView accountLinkedInfoImageView;

  @NonNull
  public final TextView accountLinkedWithLabelTextView;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references as one unit
   * rather than holding them as children.
   */
  @NonNull
  public final Group accountLinkedWithProviderGroup;

  @NonNull
  public final TextView accountLinkedWithProviderTextView;

  @NonNull
  public final ConstraintLayout accountSettingsFormLayout;

  @NonNull
  public final ScrollView accountSettingsScrollView;

  @NonNull
  public final ImageView backIconImageView;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final ImageView editIconImageView;

  /**
   * Typed as TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView editSaveButton;

  @NonNull
  public final CustomEditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Filled from a layout id whose name does not match this field's name, so trace it in the layout
   * by that id rather than by the field name.
   */
  @NonNull
  public final TextView accountIdTextView;

  @NonNull
  public final ConstraintLayout navigationBarLayout;

  @NonNull
  public final TextView passwordSettingsTextView;

  @NonNull
  public final Button signOutButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final CardView userImageCard;

  @NonNull
  public final ImageView userImageView;

  @NonNull
  public final CustomEditText usernameEditText;

  @NonNull
  public final TextInputLayout usernameTextInputLayout;

  /**
   * Private, so instances come only from bind, which passes the views in the same order as these
   * parameters. Swapping two arguments of the same type, such as two TextViews, would still
   * compile but wire the wrong widget to a field.
   */
  private AccountSettingsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView accountLinkedInfoImageView,
      @NonNull TextView accountLinkedWithLabelTextView,
      @NonNull Group accountLinkedWithProviderGroup,
      @NonNull TextView accountLinkedWithProviderTextView,
      @NonNull ConstraintLayout accountSettingsFormLayout,
      @NonNull ScrollView accountSettingsScrollView, @NonNull ImageView backIconImageView,
      @NonNull Button deleteAccountButton, @NonNull ImageView editIconImageView,
      @NonNull TextView editSaveButton, @NonNull CustomEditText emailEditText,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull LinearLayout infoLayout,
      @NonNull TextView accountIdTextView, @NonNull ConstraintLayout navigationBarLayout,
      @NonNull TextView passwordSettingsTextView, @NonNull Button signOutButton,
      @NonNull TextView titleTextView, @NonNull CardView userImageCard,
      @NonNull ImageView userImageView, @NonNull CustomEditText usernameEditText,
      @NonNull TextInputLayout usernameTextInputLayout) {
    this.rootLayout = rootLayout;
    this.accountLinkedInfoImageView = accountLinkedInfoImageView;
    this.accountLinkedWithLabelTextView = accountLinkedWithLabelTextView;
    this.accountLinkedWithProviderGroup = accountLinkedWithProviderGroup;
    this.accountLinkedWithProviderTextView = accountLinkedWithProviderTextView;
    this.accountSettingsFormLayout = accountSettingsFormLayout;
    this.accountSettingsScrollView = accountSettingsScrollView;
    this.backIconImageView = backIconImageView;
    this.deleteAccountButton = deleteAccountButton;
    this.editIconImageView = editIconImageView;
    this.editSaveButton = editSaveButton;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.infoLayout = infoLayout;
    this.accountIdTextView = accountIdTextView;
    this.navigationBarLayout = navigationBarLayout;
    this.passwordSettingsTextView = passwordSettingsTextView;
    this.signOutButton = signOutButton;
    this.titleTextView = titleTextView;
    this.userImageCard = userImageCard;
    this.userImageView = userImageView;
    this.usernameEditText = usernameEditText;
    this.usernameTextInputLayout = usernameTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Delegates with a null parent and no attachment, so the root gets no parent-derived layout
   * params and stays detached until the caller adds it.
   */
  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; attachment, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required child is missing the exception is thrown
    // while the root is already inside the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the ids, checking each one with
   * ViewBindings.findChildViewById, which searches the descendants of rootView. rootView must
   * itself be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup stores its id in id before testing for null, so a break leaves id naming the
    // absent view. For example, if both the label and the provider text views are gone, the label
    // check breaks first and id holds account_linked_with_label_text_view.
    missingId: {
      id = R.id.account_linked_info_image_view;
      ImageView accountLinkedInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (accountLinkedInfoImageView == null) {
        break missingId;
      }

      id = R.id.account_linked_with_label_text_view;
      TextView accountLinkedWithLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountLinkedWithLabelTextView == null) {
        break missingId;
      }

      id = R.id.account_linked_with_provider_group;
      Group accountLinkedWithProviderGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountLinkedWithProviderGroup == null) {
        break missingId;
      }

      id = R.id.account_linked_with_provider_text_view;
      TextView accountLinkedWithProviderTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountLinkedWithProviderTextView == null) {
        break missingId;
      }

      id = R.id.account_settings_form_layout;
      ConstraintLayout accountSettingsFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsFormLayout == null) {
        break missingId;
      }

      id = R.id.account_settings_scroll_view;
      ScrollView accountSettingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsScrollView == null) {
        break missingId;
      }

      id = R.id.back_icon_image_view;
      ImageView backIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (backIconImageView == null) {
        break missingId;
      }

      id = R.id.delete_account_button;
      Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.edit_icon_image_view;
      ImageView editIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (editIconImageView == null) {
        break missingId;
      }

      id = R.id.edit_save_button;
      TextView editSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (editSaveButton == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      CustomEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_text_input_layout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.kickbase_id_text_view;
      TextView accountIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountIdTextView == null) {
        break missingId;
      }

      id = R.id.navigation_bar_layout;
      ConstraintLayout navigationBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarLayout == null) {
        break missingId;
      }

      id = R.id.password_settings_text_view;
      TextView passwordSettingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordSettingsTextView == null) {
        break missingId;
      }

      id = R.id.sign_out_button;
      Button signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.user_image_card;
      CardView userImageCard = ViewBindings.findChildViewById(rootView, id);
      if (userImageCard == null) {
        break missingId;
      }

      id = R.id.user_image_view;
      ImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      id = R.id.username_edit_text;
      CustomEditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      id = R.id.username_text_input_layout;
      TextInputLayout usernameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInputLayout == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null. The cast of rootView is unchecked, so
      // a root of another type fails here rather than during the lookups.
      return new AccountSettingsBinding((ConstraintLayout) rootView, accountLinkedInfoImageView,
          accountLinkedWithLabelTextView, accountLinkedWithProviderGroup,
          accountLinkedWithProviderTextView, accountSettingsFormLayout, accountSettingsScrollView,
          backIconImageView, deleteAccountButton, editIconImageView, editSaveButton, emailEditText,
          emailTextInputLayout, infoLayout, accountIdTextView, navigationBarLayout,
          passwordSettingsTextView, signOutButton, titleTextView, userImageCard, userImageView,
          usernameEditText, usernameTextInputLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // email field gives a message ending in id/email_edit_text. If the id is unknown to rootView's
    // resources, Resources.NotFoundException is thrown here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: a layout lacking any one required id always ends here with a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
