/*
 * Binds one row of the product-benefit list layout to typed references for its two text views and
 * icon. inflate builds R.layout.list_item_product_benefit and passes the root to bind, which looks
 * up each id in order and throws a NullPointerException naming the first one that is missing.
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

public final class ListItemProductBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableInMemberTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView iconImageView;

  private ListItemProductBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableInMemberTextView, @NonNull TextView descriptionTextView,
      @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    this.availableInMemberTextView = availableInMemberTextView;
    this.descriptionTextView = descriptionTextView;
    this.iconImageView = iconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here takes a parent; parent may be null only when attachToParent is
   * false, since the attach step calls parent.addView.
   */
  @NonNull
  public static ListItemProductBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row's own root, which bind needs, while
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.list_item_product_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductBenefitBinding bind(@NonNull View rootView) {
    int id;
    // Any break in this block skips the constructor call; id then holds the failed id for the
    // message below.
    missingId: {
      id = R.id.available_in_member_text_view;
      TextView availableInMemberTextView = ViewBindings.findChildViewById(rootView, id);
      if (availableInMemberTextView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // The cast requires the row layout's root to be a ConstraintLayout.
      return new ListItemProductBenefitBinding((ConstraintLayout) rootView,
          availableInMemberTextView, descriptionTextView, iconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
