/*
 * Binds the club profile activity layout, whose CoordinatorLayout root holds a collapsing app bar,
 * a motion toolbar, a nested scroll view with a player list, header images and texts, and two
 * included sub-layouts. inflate builds the tree and passes it to bind, which makes twelve id
 * lookups in a fixed order and constructs the binding only when all succeed. The stats block and
 * the partner block are exposed as nested bindings, so their inner views are reached through
 * clubStatsLayout and predictedLineUpPartnerLayout rather than through this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;

public final class ClubProfileActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsibleAppBarLayout appBarLayout;

  @NonNull
  public final ImageView backImageView;

  /**
   * A nested binding over an included layout, not a view; its children live on the
   * ClubStatsBinding object.
   */
  @NonNull
  public final ClubStatsBinding clubStatsLayout;

  @NonNull
  public final ImageView collapsedBackImageView;

  @NonNull
  public final MotionToolbarLayout motionLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView playersList;

  /**
   * Also a nested binding, built from the included view found under
   * predicted_line_up_partner_layout.
   */
  @NonNull
  public final AdditionalInfoPartnerBinding predictedLineUpPartnerLayout;

  @NonNull
  public final ImageView teamImageView;

  @NonNull
  public final TextView teamNameSmallTextView;

  @NonNull
  public final TextView teamNameTextView;

  @NonNull
  public final View toolbarLineView;

  private ClubProfileActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsibleAppBarLayout appBarLayout, @NonNull ImageView backImageView,
      @NonNull ClubStatsBinding clubStatsLayout, @NonNull ImageView collapsedBackImageView,
      @NonNull MotionToolbarLayout motionLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView playersList,
      @NonNull AdditionalInfoPartnerBinding predictedLineUpPartnerLayout,
      @NonNull ImageView teamImageView, @NonNull TextView teamNameSmallTextView,
      @NonNull TextView teamNameTextView, @NonNull View toolbarLineView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backImageView = backImageView;
    this.clubStatsLayout = clubStatsLayout;
    this.collapsedBackImageView = collapsedBackImageView;
    this.motionLayout = motionLayout;
    this.nestedScrollView = nestedScrollView;
    this.playersList = playersList;
    this.predictedLineUpPartnerLayout = predictedLineUpPartnerLayout;
    this.teamImageView = teamImageView;
    this.teamNameSmallTextView = teamNameSmallTextView;
    this.teamNameTextView = teamNameTextView;
    this.toolbarLineView = toolbarLineView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params; the caller has to attach it,
    // typically via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself, which bind needs; with attachToParent
    // true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_club_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubProfileActivityBinding bind(@NonNull View rootView) {
    // id tracks the last lookup so the exception after the block names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      CollapsibleAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_image_view;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.club_stats_layout;
      // Fetched as a plain View because the typed lookups of the included layout's children are
      // left to its own binding class.
      View clubStatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (clubStatsLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything ClubStatsBinding.bind raises for the
      // included view surfaces ahead of the checks for collapsed_back_image_view and the later
      // ids.
      ClubStatsBinding binding_clubStatsLayout = ClubStatsBinding.bind(clubStatsLayout);

      id = R.id.collapsed_back_image_view;
      ImageView collapsedBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (collapsedBackImageView == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionToolbarLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.players_list;
      RecyclerView playersList = ViewBindings.findChildViewById(rootView, id);
      if (playersList == null) {
        break missingId;
      }

      id = R.id.predicted_line_up_partner_layout;
      // Same pattern as the stats include: a null result reports predicted_line_up_partner_layout,
      // otherwise AdditionalInfoPartnerBinding.bind wraps the found view.
      View predictedLineUpPartnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (predictedLineUpPartnerLayout == null) {
        break missingId;
      }
      AdditionalInfoPartnerBinding binding_predictedLineUpPartnerLayout = AdditionalInfoPartnerBinding.bind(predictedLineUpPartnerLayout);

      id = R.id.team_image_view;
      ImageView teamImageView = ViewBindings.findChildViewById(rootView, id);
      if (teamImageView == null) {
        break missingId;
      }

      id = R.id.team_name_small_text_view;
      TextView teamNameSmallTextView = ViewBindings.findChildViewById(rootView, id);
      if (teamNameSmallTextView == null) {
        break missingId;
      }

      id = R.id.team_name_text_view;
      TextView teamNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (teamNameTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_line_view;
      View toolbarLineView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLineView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after every lookup succeeded, so a root
      // of another type fails with ClassCastException rather than the missing-view message.
      return new ClubProfileActivityBinding((CoordinatorLayout) rootView, appBarLayout,
          backImageView, binding_clubStatsLayout, collapsedBackImageView, motionLayout,
          nestedScrollView, playersList, binding_predictedLineUpPartnerLayout, teamImageView,
          teamNameSmallTextView, teamNameTextView, toolbarLineView);
    }
    // Only the first failed id appears: if both players_list and toolbar_line_view are absent, the
    // checks stop at players_list and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
