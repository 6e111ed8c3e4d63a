/*
 * Binds one row of the official club table, with views for placement, crest, name, matches played,
 * goal difference, points and two trend arrows. inflate can take a list parent with attachToParent
 * false, so the row gets fitting params without being added to that parent. bind then resolves all
 * nine child views in order. If any id is absent, bind throws with that id's resource name;
 * otherwise every field is non-null for the life of the binding.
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

/**
 * Holds the views of list_item_zalne_ria_official: one club row of the official table with its placement, crest, stats, points and trend arrows.
 */
public final class ZalneRiaOfficialItemBinding implements ViewBinding {
  /**
   * The row's own top view, returned by getRoot. It is separate from zalneRiaOfficialLayout, which
   * bind finds beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id among the root's descendants, so this is a nested ConstraintLayout and never the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout zalneRiaOfficialLayout;

  @NonNull
  public final TextView clubPlacementTextView;

  @NonNull
  public final ImageView clubImageView;

  @NonNull
  public final TextView clubNameTextView;

  @NonNull
  public final TextView matchesPlayedCountTextView;

  @NonNull
  public final TextView goalDifferenceCountTextView;

  @NonNull
  public final TextView officialPointsTextView;

  /**
   * bind requires both arrow views, so the layout must contain each of them. Nothing in this class
   * chooses which arrow is visible.
   */
  @NonNull
  public final ImageView upTrendIndicatorImageView;

  @NonNull
  public final ImageView downTrendIndicatorImageView;

  /**
   * Takes only references that bind has already checked; the constructor adds no checks of its
   * own.
   */
  private ZalneRiaOfficialItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout zalneRiaOfficialLayout, @NonNull TextView clubPlacementTextView, @NonNull ImageView clubImageView, @NonNull TextView clubNameTextView, @NonNull TextView matchesPlayedCountTextView, @NonNull TextView goalDifferenceCountTextView, @NonNull TextView officialPointsTextView, @NonNull ImageView upTrendIndicatorImageView, @NonNull ImageView downTrendIndicatorImageView) {
    this.rootView = rootView;
    this.zalneRiaOfficialLayout = zalneRiaOfficialLayout;
    this.clubPlacementTextView = clubPlacementTextView;
    this.clubImageView = clubImageView;
    this.clubNameTextView = clubNameTextView;
    this.matchesPlayedCountTextView = matchesPlayedCountTextView;
    this.goalDifferenceCountTextView = goalDifferenceCountTextView;
    this.officialPointsTextView = officialPointsTextView;
    this.upTrendIndicatorImageView = upTrendIndicatorImageView;
    this.downTrendIndicatorImageView = downTrendIndicatorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalneRiaOfficialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalneRiaOfficialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_zalne_ria_official, parent, false);
    // Adding the row here rather than in the inflater keeps root as the row view that bind needs.
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalneRiaOfficialItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first of nine lookups. Their order matters only for which id the exception
      // names when several views are missing.
      id = R.id.zalne_ria_official_layout;
      ConstraintLayout zalneRiaOfficialLayout = ViewBindings.findChildViewById(rootView, id);
      if (zalneRiaOfficialLayout == null) {
        break missingId;
      }

      id = R.id.club_placement_text_view;
      TextView clubPlacementTextView = ViewBindings.findChildViewById(rootView, id);
      if (clubPlacementTextView == null) {
        break missingId;
      }

      id = R.id.club_image_view;
      ImageView clubImageView = ViewBindings.findChildViewById(rootView, id);
      if (clubImageView == null) {
        break missingId;
      }

      id = R.id.club_name_text_view;
      TextView clubNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (clubNameTextView == null) {
        break missingId;
      }

      // Each count view must be a TextView or a subclass of it, because the typed assignment casts
      // the generic lookup result.
      id = R.id.matches_played_count_text_view;
      TextView matchesPlayedCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchesPlayedCountTextView == null) {
        break missingId;
      }

      id = R.id.goal_difference_count_text_view;
      TextView goalDifferenceCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (goalDifferenceCountTextView == null) {
        break missingId;
      }

      id = R.id.official_points_text_view;
      TextView officialPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (officialPointsTextView == null) {
        break missingId;
      }

      id = R.id.up_trend_indicator_image_view;
      ImageView upTrendIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (upTrendIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.down_trend_indicator_image_view;
      ImageView downTrendIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (downTrendIndicatorImageView == null) {
        break missingId;
      }

      // All nine locals are non-null here, but the cast of the root to ConstraintLayout can still
      // throw if the row layout has a different top view type.
      return new ZalneRiaOfficialItemBinding((ConstraintLayout) rootView, zalneRiaOfficialLayout, clubPlacementTextView, clubImageView, clubNameTextView, matchesPlayedCountTextView, goalDifferenceCountTextView, officialPointsTextView, upTrendIndicatorImageView, downTrendIndicatorImageView);
    }
    // Example: if club_name_text_view and official_points_text_view are both missing, the break
    // happens at club_name_text_view, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
