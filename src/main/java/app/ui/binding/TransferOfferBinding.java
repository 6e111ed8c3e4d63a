/*
 * Binds a transfer-offer list-item layout: two TextViews and a CircleImageView under a root
 * ConstraintLayout. inflate creates the row unattached and optionally adds it to parent. bind then
 * resolves offer, offer_details and user_image in that order, throwing NullPointerException with
 * the missing view's resource name if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TransferOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView offer;

  @NonNull
  public final TextView offerDetails;

  @NonNull
  public final CircleImageView userImage;

  private TransferOfferBinding(@NonNull ConstraintLayout rootView, @NonNull TextView offer,
                               @NonNull TextView offerDetails, @NonNull CircleImageView userImage) {
    this.rootView = rootView;
    this.offer = offer;
    this.offerDetails = offerDetails;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferOfferBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_transfers_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferOfferBinding bind(@NonNull View rootView) {
    // Unlike the other row bindings here, this one does not expose the root as a public field; it
    // is reachable only through getRoot.
    int id;
    missingId: {
      id = R.id.offer;
      TextView offer = ViewBindings.findChildViewById(rootView, id);
      if (offer == null) {
        break missingId;
      }

      id = R.id.offer_details;
      TextView offerDetails = ViewBindings.findChildViewById(rootView, id);
      if (offerDetails == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException rather than the missing-id message.
      return new TransferOfferBinding((ConstraintLayout) rootView, offer, offerDetails, userImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
