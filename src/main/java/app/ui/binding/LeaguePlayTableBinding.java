/*
 * Wraps an inflated league table screen and gives typed, non-null access to its eight child views.
 * A caller either inflates the layout through inflate, which passes the new root to bind, or hands
 * an already inflated root straight to bind. bind looks up each child by ID in a fixed order. It
 * either builds the binding from all of them or throws, naming the first ID it could not find.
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
import androidx.viewpager.widget.ViewPager;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_league_play_table as LeaguePlayTableActivity reads them.
 */
public final class LeaguePlayTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView placementTotalText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView profileButton;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView placementText;

  @NonNull
  public final TextView pointsText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private LeaguePlayTableBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager viewPager, @NonNull TextView placementTotalText, @NonNull ImageView backButton, @NonNull ImageView profileButton, @NonNull TextView userNameText, @NonNull ImageView userImage, @NonNull TextView placementText, @NonNull TextView pointsText) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.placementTotalText = placementTotalText;
    this.backButton = backButton;
    this.profileButton = profileButton;
    this.userNameText = userNameText;
    this.userImage = userImage;
    this.placementText = placementText;
    this.pointsText = pointsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaguePlayTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaguePlayTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit the parent, while
    // leaving the adding to the step below. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_league_play_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaguePlayTableBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently looked up, so when a break leaves the block the error
    // names the missing view. Lookups run in field order, so if both placement_text and
    // points_text are absent, the message names placement_text.
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.placement_total_text;
      TextView placementTotalText = ViewBindings.findChildViewById(rootView, id);
      if (placementTotalText == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.profile_button;
      ImageView profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.placement_text;
      TextView placementText = ViewBindings.findChildViewById(rootView, id);
      if (placementText == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new LeaguePlayTableBinding((ConstraintLayout) rootView, viewPager, placementTotalText, backButton, profileButton, userNameText, userImage, placementText, pointsText);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
