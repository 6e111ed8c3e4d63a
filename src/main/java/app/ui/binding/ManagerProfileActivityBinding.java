/*
 * Holds the views of a manager profile screen built from activity_manager_profile_activity: a back
 * button, title, cover image, a ListView and a FrameLayout header container. The inflate overloads
 * inflate that layout and pass the root to bind, which looks up the five children in order and
 * builds the holder only when all exist. Every screen bound through this class gets the same field
 * set, so each must use a layout that provides all five ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_manager_profile_activity as ManagerProfileTransfersActivity, ManagerProfileViewTeamActivity reads them.
 */
public final class ManagerProfileActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView coverImage;

  /**
   * A framework ListView rather than a RecyclerView, so its rows come from a ListAdapter set on
   * this field.
   */
  @NonNull
  public final ListView listView;

  /**
   * header_container is also an id in activity_manager_profile. Each binding only searches its own
   * tree, so the two never mix.
   */
  @NonNull
  public final FrameLayout headerContainer;

  private ManagerProfileActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull ImageView coverImage, @NonNull ListView listView, @NonNull FrameLayout headerContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.listView = listView;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, when requested, happens by addView on the non-null parent.
    View root = inflater.inflate(R.layout.activity_manager_profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerProfileActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; bind on a tree with a different root type throws
      // ClassCastException.
      return new ManagerProfileActivityBinding((RelativeLayout) rootView, backButton, titleText, coverImage, listView, headerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
