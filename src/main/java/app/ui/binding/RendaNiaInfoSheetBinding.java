/*
 * Binds a bottom-sheet layout for a single player: a circular image, name, title, description and
 * a swipe indicator, under a constraint-layout root that is also exposed as bottomSheet. It offers
 * a one-argument inflate without a parent, a three-argument inflate, and bind. Both inflate
 * methods end in bind, which resolves five children in order before constructing the binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class RendaNiaInfoSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  /**
   * Assigned from the lookup without an explicit cast, so the view under player_image_view must be
   * a CircleImageView, or bind throws a ClassCastException.
   */
  @NonNull
  public final CircleImageView playerImage;

  @NonNull
  public final TextView playerNameText;

  /**
   * The same object as rootView, taken from a cast of the root rather than from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ImageView swipeIndicator;

  @NonNull
  public final TextView titleText;

  private RendaNiaInfoSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull CircleImageView playerImage,
      @NonNull TextView playerNameText, @NonNull ConstraintLayout bottomSheet,
      @NonNull ImageView swipeIndicator, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.playerImage = playerImage;
    this.playerNameText = playerNameText;
    this.bottomSheet = bottomSheet;
    this.swipeIndicator = swipeIndicator;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RendaNiaInfoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to supply layout parameters, and passing
    // false keeps addView from running, so no null parent is dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RendaNiaInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately by addView, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_info_fixed_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RendaNiaInfoSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.description_text_view;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.player_image_view;
      CircleImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.player_name_text_view;
      TextView playerNameText = ViewBindings.findChildViewById(rootView, id);
      if (playerNameText == null) {
        break missingId;
      }

      // The cast runs after the player name check but before swipe_indicator, so a wrong root type
      // throws a ClassCastException even when swipe_indicator or title_text_view is also missing.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.swipe_indicator;
      ImageView swipeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicator == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RendaNiaInfoSheetBinding((ConstraintLayout) rootView, descriptionText,
          playerImage, playerNameText, bottomSheet, swipeIndicator, titleText);
    }
    // Example: if only swipe_indicator is missing, the first three lookups and the cast succeed,
    // id is left at swipe_indicator, and that ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
