/*
 * Wraps the banner layout and its FrameLayout ad-banner container; the root is a CardView exposed
 * both as the private root and as the public card field. inflate creates the layout unattached and
 * optionally adds it to parent. bind then casts the root and requires the one child container,
 * throwing NullPointerException with its resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class BannerAdTransferBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final FrameLayout adBannerContainer;

  private BannerAdTransferBinding(@NonNull CardView rootView, @NonNull CardView card,
                                  @NonNull FrameLayout adBannerContainer) {
    this.rootView = rootView;
    this.card = card;
    this.adBannerContainer = adBannerContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdTransferBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_banner_google_ad_transfers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdTransferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than the missing-id error. card and rootView end up as the same
      // object.
      CardView card = (CardView) rootView;

      id = R.id.layout_ad_banner_container;
      FrameLayout adBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerContainer == null) {
        break missingId;
      }

      return new BannerAdTransferBinding((CardView) rootView, card, adBannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
