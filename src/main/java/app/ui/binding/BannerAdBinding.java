/*
 * Holds typed references to a layout whose root is a CardView that contains a FrameLayout for
 * banner content. inflate creates the tree and passes it to bind, which checks the one required
 * child and builds the holder, or throws a NullPointerException naming the absent id.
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

public final class BannerAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout adBannerContainer;

  private BannerAdBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull FrameLayout adBannerContainer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.adBannerContainer = adBannerContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout parameters. Attaching is done
    // explicitly below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.list_item_banner_google_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the view with the current id as missing.
    int id;
    missingId: {
      // The root serves as cardView, so cardView and getRoot return the same object. A root that
      // is not a CardView throws ClassCastException before any id is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.layout_ad_banner_container;
      FrameLayout adBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerContainer == null) {
        break missingId;
      }

      return new BannerAdBinding((CardView) rootView, cardView, adBannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
