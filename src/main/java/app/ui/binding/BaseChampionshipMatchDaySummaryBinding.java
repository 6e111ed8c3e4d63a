/*
 * Binds the match-day summary layout: five TextViews for values and the title, four ImageViews and
 * two RecyclerViews for matches and players. Callers inflate through either inflate overload or
 * pass an existing root to bind. bind resolves all eleven views in declaration order and builds
 * the binding only when every one exists. The first missing view stops the search and is named in
 * a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_base_championship_match_day_summary as BaseChampionshipMatchDaySummaryActivity reads them.
 */
public final class BaseChampionshipMatchDaySummaryBinding implements ViewBinding {
  /**
   * The root handed to bind, returned unchanged by getRoot. It is the same object the eleven child
   * views were searched in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields follow a fixed order: value and title TextViews, then ImageViews, then the two lists.
   * The constructor parameters and bind's lookups use the same order, so adding a view means
   * inserting it consistently in all three places.
   */
  @NonNull
  public final TextView winsValue;

  @NonNull
  public final TextView averagePointsValue;

  @NonNull
  public final TextView placementValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView pointsValue;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView matchesList;

  @NonNull
  public final RecyclerView playersList;

  /**
   * Private; only bind constructs this, after eleven successful lookups, so no field is ever null.
   */
  private BaseChampionshipMatchDaySummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView winsValue, @NonNull TextView averagePointsValue, @NonNull TextView placementValue, @NonNull TextView title, @NonNull TextView pointsValue, @NonNull ImageView backgroundImage, @NonNull ImageView titleImage, @NonNull ImageView avatarImage, @NonNull ImageView backButton, @NonNull RecyclerView matchesList, @NonNull RecyclerView playersList) {
    this.rootView = rootView;
    this.winsValue = winsValue;
    this.averagePointsValue = averagePointsValue;
    this.placementValue = placementValue;
    this.title = title;
    this.pointsValue = pointsValue;
    this.backgroundImage = backgroundImage;
    this.titleImage = titleImage;
    this.avatarImage = avatarImage;
    this.backButton = backButton;
    this.matchesList = matchesList;
    this.playersList = playersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseChampionshipMatchDaySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no parent-derived layout parameters and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseChampionshipMatchDaySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout parameters, since attach is false. The explicit
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base_championship_match_day_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseChampionshipMatchDaySummaryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw. id always holds the
    // last ID tried, which is the missing one on a break.
    missingId: {
      id = R.id.wins_value;
      TextView winsValue = ViewBindings.findChildViewById(rootView, id);
      if (winsValue == null) {
        break missingId;
      }

      id = R.id.average_points_value;
      TextView averagePointsValue = ViewBindings.findChildViewById(rootView, id);
      if (averagePointsValue == null) {
        break missingId;
      }

      id = R.id.placement_value;
      TextView placementValue = ViewBindings.findChildViewById(rootView, id);
      if (placementValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.points_value;
      TextView pointsValue = ViewBindings.findChildViewById(rootView, id);
      if (pointsValue == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // back_button is also read by the table-search binding. ID constants are shared across
      // layouts, so both layouts can use the name, each needing its own view with that ID.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.matches_list;
      RecyclerView matchesList = ViewBindings.findChildViewById(rootView, id);
      if (matchesList == null) {
        break missingId;
      }

      // playersList is checked last. If only it is absent, all ten earlier lookups have already
      // run before the exception.
      id = R.id.players_list;
      RecyclerView playersList = ViewBindings.findChildViewById(rootView, id);
      if (playersList == null) {
        break missingId;
      }

      // The ConstraintLayout cast must match the layout's root element. Another root type throws
      // ClassCastException even after all eleven lookups succeed.
      return new BaseChampionshipMatchDaySummaryBinding((ConstraintLayout) rootView, winsValue, averagePointsValue, placementValue, title, pointsValue, backgroundImage, titleImage, avatarImage, backButton, matchesList, playersList);
    }
    // getResourceName renders the failing ID as package:id/entry, e.g. a name ending in
    // id/matches_list when that list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
