/*
 * Holds typed references to the views of a transfer offer layout: two text views and an image,
 * plus the root. inflate builds the tree and passes it to bind, which looks up the three children
 * by id in order. A missing child stops bind, which then throws with that id's resource name.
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

public final class LayoutTransferOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView bidderTextView;

  @NonNull
  public final ImageView managerImageView;

  /**
   * Set by bind to the root view itself, so it and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  private LayoutTransferOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTextView, @NonNull TextView bidderTextView,
      @NonNull ImageView managerImageView, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.bidderTextView = bidderTextView;
    this.managerImageView = managerImageView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but does not attach; with attachToParent true a null
    // parent makes the addView below throw.
    View root = inflater.inflate(R.layout.layout_transfer_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransferOfferBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id holding the one that was not found.
      id = R.id.amount_text_view;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.bidder_text_view;
      TextView bidderTextView = ViewBindings.findChildViewById(rootView, id);
      if (bidderTextView == null) {
        break missingId;
      }

      id = R.id.manager_image_view;
      ImageView managerImageView = ViewBindings.findChildViewById(rootView, id);
      if (managerImageView == null) {
        break missingId;
      }

      // Cast only after all three lookups pass, so a missing id is reported before a
      // non-ConstraintLayout root would be.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new LayoutTransferOfferBinding((ConstraintLayout) rootView, amountTextView,
          bidderTextView, managerImageView, container);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
