/*
 * Binds the live player list item, whose views include a Lottie animation, a ViewFlipper for
 * points and two TextViewWithBorder labels. inflate creates the item and calls bind. bind resolves
 * eight children by ID in a fixed order and then builds the binding; it can also be called alone
 * on an existing view. The first child not found ends bind with a NullPointerException carrying
 * its resource name, and a child of an unexpected class ends it with ClassCastException at the
 * assignment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.TextViewWithBorder;

public final class MyLivePlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LottieAnimationView, so the view under animation_view must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView detailsImageView;

  @NonNull
  public final TextViewWithBorder detailsTextView;

  @NonNull
  public final TextViewWithBorder eventPointsTextView;

  @NonNull
  public final CardView playerImageCardView;

  @NonNull
  public final ImageView playerImageView;

  /**
   * Looked up under player_points_view_flipper, so the field name and the layout ID differ.
   */
  @NonNull
  public final ViewFlipper pointsViewFlipper;

  /**
   * Same object as rootView, cast from the view given to bind.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView statusImageView;

  private MyLivePlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView detailsImageView,
      @NonNull TextViewWithBorder detailsTextView, @NonNull TextViewWithBorder eventPointsTextView,
      @NonNull CardView playerImageCardView, @NonNull ImageView playerImageView,
      @NonNull ViewFlipper pointsViewFlipper, @NonNull ConstraintLayout layout,
      @NonNull ImageView statusImageView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.detailsImageView = detailsImageView;
    this.detailsTextView = detailsTextView;
    this.eventPointsTextView = eventPointsTextView;
    this.playerImageCardView = playerImageCardView;
    this.playerImageView = playerImageView;
    this.pointsViewFlipper = pointsViewFlipper;
    this.layout = layout;
    this.statusImageView = statusImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLivePlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attaching is done below, before bind runs.
    View root = inflater.inflate(R.layout.list_item_my_live_player, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLivePlayerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.details_image_view;
      ImageView detailsImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailsImageView == null) {
        break missingId;
      }

      id = R.id.details_text_view;
      TextViewWithBorder detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      id = R.id.event_points_text_view;
      TextViewWithBorder eventPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventPointsTextView == null) {
        break missingId;
      }

      id = R.id.player_image_card_view;
      CardView playerImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (playerImageCardView == null) {
        break missingId;
      }

      id = R.id.player_image_view;
      ImageView playerImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerImageView == null) {
        break missingId;
      }

      id = R.id.player_points_view_flipper;
      ViewFlipper pointsViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (pointsViewFlipper == null) {
        break missingId;
      }

      // This cast sits between the flipper and status lookups. A wrong root type is therefore
      // reported only if the first seven children were found, and before status_image_view is
      // checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.status_image_view;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      return new MyLivePlayerItemBinding((ConstraintLayout) rootView, animationView,
          detailsImageView, detailsTextView, eventPointsTextView, playerImageCardView,
          playerImageView, pointsViewFlipper, layout, statusImageView);
    }
    // If both details_text_view and status_image_view are absent, the break comes at
    // details_text_view, the third lookup, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
