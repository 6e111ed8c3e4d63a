/*
 * Binds the ad list-item layout, a CardView root holding one required FrameLayout. inflate builds
 * the tree detached, adds it to the parent when asked, and hands it to bind. bind throws a
 * NullPointerException naming the id if the FrameLayout is absent.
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

public final class AdContainerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout publisherAdContainer;

  private AdContainerBinding(@NonNull CardView rootView,
      @NonNull FrameLayout publisherAdContainer) {
    this.rootView = rootView;
    this.publisherAdContainer = publisherAdContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the card itself rather than the parent;
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_ad_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.publisherAdContainer;
      FrameLayout publisherAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (publisherAdContainer == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise this cast throws ClassCastException instead of the
      // missing-view error.
      return new AdContainerBinding((CardView) rootView, publisherAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
