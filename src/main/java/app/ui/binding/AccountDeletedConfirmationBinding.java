/*
 * Wraps the account-deleted confirmation dialog layout, whose root is a CardView, and keeps direct
 * references to its eight required child views. Both inflate overloads end in bind: the
 * one-argument form delegates to the three-argument form, which builds the tree and passes it on.
 * bind looks each child up by id, stops at the first one that is absent, and builds the binding
 * only when all of them were found. Callers show the card through getRoot and use the public
 * fields for texts and click handling.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class AccountDeletedConfirmationBinding implements ViewBinding {
  /**
   * The same object bind received, cast to CardView, and the value getRoot returns.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final View horizontalLineView;

  @NonNull
  public final ImageView checkmarkIconImageView;

  @NonNull
  public final TextView proceedButton;

  @NonNull
  public final TextView profileDeletedDescriptionTextView;

  @NonNull
  public final TextView profileDeletedTitleTextView;

  @NonNull
  public final TextView subscriptionsButton;

  @NonNull
  public final View verticalLineView;

  private AccountDeletedConfirmationBinding(@NonNull CardView rootView,
      @NonNull TextView closeButton, @NonNull View horizontalLineView,
      @NonNull ImageView checkmarkIconImageView, @NonNull TextView proceedButton,
      @NonNull TextView profileDeletedDescriptionTextView,
      @NonNull TextView profileDeletedTitleTextView, @NonNull TextView subscriptionsButton,
      @NonNull View verticalLineView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.horizontalLineView = horizontalLineView;
    this.checkmarkIconImageView = checkmarkIconImageView;
    this.proceedButton = proceedButton;
    this.profileDeletedDescriptionTextView = profileDeletedDescriptionTextView;
    this.profileDeletedTitleTextView = profileDeletedTitleTextView;
    this.subscriptionsButton = subscriptionsButton;
    this.verticalLineView = verticalLineView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeletedConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container, so the caller adds getRoot to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDeletedConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attachToParent is true, because
    // inflate with true would return the parent rather than the layout's own root, and bind needs
    // that root. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_account_deleted_confirmation, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDeletedConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming exactly the view that
    // was not found. The checks run in the order written, and only the first missing view is
    // reported.
    missingId: {
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLineView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineView == null) {
        break missingId;
      }

      id = R.id.iconCheckmark;
      ImageView checkmarkIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkIconImageView == null) {
        break missingId;
      }

      id = R.id.proceedButton;
      TextView proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.profileDeletedDescription;
      TextView profileDeletedDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileDeletedDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.profileDeletedTitle;
      TextView profileDeletedTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileDeletedTitleTextView == null) {
        break missingId;
      }

      id = R.id.subscriptionsButton;
      TextView subscriptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsButton == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLineView = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a CardView.
      return new AccountDeletedConfirmationBinding((CardView) rootView, closeButton,
          horizontalLineView, checkmarkIconImageView, proceedButton, profileDeletedDescriptionTextView,
          profileDeletedTitleTextView, subscriptionsButton, verticalLineView);
    }
    // Example: if horizontalLine is absent, id still holds R.id.horizontalLine, getResourceName
    // gives a name of the form package:id/horizontalLine, and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
