/*
 * Binds the club list-item layout: two ImageViews, for the club icon and the unselect indicator,
 * plus the root ConstraintLayout, which doubles as container. inflate produces the layout and bind
 * resolves the children in a fixed order. When several children are absent, the exception names
 * the club icon first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ClubListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clubIconImageView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView unselectIndicatorImageView;

  private ClubListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clubIconImageView,
                              @NonNull ConstraintLayout container,
                              @NonNull ImageView unselectIndicatorImageView) {
    this.rootView = rootView;
    this.clubIconImageView = clubIconImageView;
    this.container = container;
    this.unselectIndicatorImageView = unselectIndicatorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubListItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent's layout parameters
    // while still returning the item's own root rather than parent. addView then attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_clubs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.club_icon_image_view;
      ImageView clubIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (clubIconImageView == null) {
        break missingId;
      }

      // The root is cast only after the icon lookup succeeds. container and rootView refer to the
      // same view, so changes through either affect the same layout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.unselect_indicator_image_view;
      ImageView unselectIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (unselectIndicatorImageView == null) {
        break missingId;
      }

      return new ClubListItemBinding((ConstraintLayout) rootView, clubIconImageView, container,
          unselectIndicatorImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
