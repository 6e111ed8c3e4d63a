/*
 * Binds the team center activity layout: a ConstraintLayout root with a collapsing app bar and
 * motion toolbar, a manager header with animation, background image, gradient, round portrait,
 * name, points and a stats holder, two player RecyclerViews for lined-up and not lined-up players,
 * and a scroll view. inflate builds the tree and hands it to bind, which makes fifteen id lookups
 * in a fixed order and constructs the binding only when all succeed. The included manager stats
 * layout is exposed as a nested ManagerRankingBinding, so its inner views are reached through
 * managerStatsLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TeamCenterActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIconImageView;

  @NonNull
  public final MotionToolbarLayout collapseToolbarLayout;

  /**
   * Lined-up and not lined-up players sit in two separate RecyclerViews, each needing its own
   * adapter.
   */
  @NonNull
  public final RecyclerView linedUpPlayersList;

  @NonNull
  public final LottieAnimationView managerBackgroundAnimationView;

  /**
   * Despite the name this is an ImageView, and the lookup in bind is typed to match.
   */
  @NonNull
  public final ImageView managerBackgroundLayout;

  @NonNull
  public final FrameLayout managerGradientLayout;

  /**
   * A CircleImageView from the de.hdodenhof library, which subclasses ImageView.
   */
  @NonNull
  public final CircleImageView managerImageView;

  @NonNull
  public final TextView managerNameTextView;

  @NonNull
  public final TextView managerPointsTextView;

  /**
   * A separate FrameLayout found directly by its own id, distinct from the included stats layout
   * below.
   */
  @NonNull
  public final FrameLayout managerStatsHolderLayout;

  /**
   * A nested binding over the included ranking layout, not a view; its children are on the
   * ManagerRankingBinding object.
   */
  @NonNull
  public final ManagerRankingBinding managerStatsLayout;

  @NonNull
  public final TextView notInLineUpLabelTextView;

  @NonNull
  public final RecyclerView notLinedUpPlayersList;

  @NonNull
  public final CollapsibleAppBarLayout teamCenterAppBarLayout;

  @NonNull
  public final NestedScrollView teamCenterScrollView;

  private TeamCenterActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIconImageView, @NonNull MotionToolbarLayout collapseToolbarLayout,
      @NonNull RecyclerView linedUpPlayersList,
      @NonNull LottieAnimationView managerBackgroundAnimationView,
      @NonNull ImageView managerBackgroundLayout,
      @NonNull FrameLayout managerGradientLayout, @NonNull CircleImageView managerImageView,
      @NonNull TextView managerNameTextView, @NonNull TextView managerPointsTextView,
      @NonNull FrameLayout managerStatsHolderLayout,
      @NonNull ManagerRankingBinding managerStatsLayout,
      @NonNull TextView notInLineUpLabelTextView, @NonNull RecyclerView notLinedUpPlayersList,
      @NonNull CollapsibleAppBarLayout teamCenterAppBarLayout,
      @NonNull NestedScrollView teamCenterScrollView) {
    this.rootView = rootView;
    this.backIconImageView = backIconImageView;
    this.collapseToolbarLayout = collapseToolbarLayout;
    this.linedUpPlayersList = linedUpPlayersList;
    this.managerBackgroundAnimationView = managerBackgroundAnimationView;
    this.managerBackgroundLayout = managerBackgroundLayout;
    this.managerGradientLayout = managerGradientLayout;
    this.managerImageView = managerImageView;
    this.managerNameTextView = managerNameTextView;
    this.managerPointsTextView = managerPointsTextView;
    this.managerStatsHolderLayout = managerStatsHolderLayout;
    this.managerStatsLayout = managerStatsLayout;
    this.notInLineUpLabelTextView = notInLineUpLabelTextView;
    this.notLinedUpPlayersList = notLinedUpPlayersList;
    this.teamCenterAppBarLayout = teamCenterAppBarLayout;
    this.teamCenterScrollView = teamCenterScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params; the caller must attach it, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself for bind; attachToParent true requires a
    // non-null parent, as addView is then called on it.
    View root = inflater.inflate(R.layout.activity_team_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamCenterActivityBinding bind(@NonNull View rootView) {
    // id holds the last attempted lookup so the exception after the labeled block names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.back_icon_image_view;
      ImageView backIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (backIconImageView == null) {
        break missingId;
      }

      id = R.id.collapse_toolbar_layout;
      // findChildViewById is generic, so the declared type of the assignment decides the cast; a
      // view with this id of another class throws ClassCastException here rather than reporting a
      // missing id.
      MotionToolbarLayout collapseToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbarLayout == null) {
        break missingId;
      }

      id = R.id.lined_up_players_list;
      RecyclerView linedUpPlayersList = ViewBindings.findChildViewById(rootView, id);
      if (linedUpPlayersList == null) {
        break missingId;
      }

      id = R.id.manager_background_animation_view;
      LottieAnimationView managerBackgroundAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (managerBackgroundAnimationView == null) {
        break missingId;
      }

      id = R.id.manager_background_layout;
      ImageView managerBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.manager_gradient_layout;
      FrameLayout managerGradientLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerGradientLayout == null) {
        break missingId;
      }

      id = R.id.manager_image_view;
      CircleImageView managerImageView = ViewBindings.findChildViewById(rootView, id);
      if (managerImageView == null) {
        break missingId;
      }

      id = R.id.manager_name_text_view;
      TextView managerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (managerNameTextView == null) {
        break missingId;
      }

      id = R.id.manager_points_text_view;
      TextView managerPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (managerPointsTextView == null) {
        break missingId;
      }

      id = R.id.manager_stats_holder_layout;
      FrameLayout managerStatsHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerStatsHolderLayout == null) {
        break missingId;
      }

      id = R.id.manager_stats_layout;
      // Fetched as a plain View, leaving the typed lookups inside the include to its own binding
      // class.
      View managerStatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerStatsLayout == null) {
        break missingId;
      }
      // Runs before the last four lookups, so anything ManagerRankingBinding.bind raises surfaces
      // ahead of checks for not_in_line_up_label_text_view and the later ids.
      ManagerRankingBinding binding_managerStatsLayout = ManagerRankingBinding.bind(managerStatsLayout);

      id = R.id.not_in_line_up_label_text_view;
      TextView notInLineUpLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (notInLineUpLabelTextView == null) {
        break missingId;
      }

      id = R.id.not_lined_up_players_list;
      RecyclerView notLinedUpPlayersList = ViewBindings.findChildViewById(rootView, id);
      if (notLinedUpPlayersList == null) {
        break missingId;
      }

      id = R.id.team_center_app_bar_layout;
      CollapsibleAppBarLayout teamCenterAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamCenterAppBarLayout == null) {
        break missingId;
      }

      id = R.id.team_center_scroll_view;
      NestedScrollView teamCenterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (teamCenterScrollView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all fifteen lookups succeeded.
      return new TeamCenterActivityBinding((ConstraintLayout) rootView, backIconImageView,
          collapseToolbarLayout, linedUpPlayersList, managerBackgroundAnimationView,
          managerBackgroundLayout, managerGradientLayout, managerImageView, managerNameTextView,
          managerPointsTextView, managerStatsHolderLayout, binding_managerStatsLayout,
          notInLineUpLabelTextView, notLinedUpPlayersList, teamCenterAppBarLayout,
          teamCenterScrollView);
    }
    // Only the first failure is reported: if manager_image_view and team_center_scroll_view are
    // both absent, the checks stop at manager_image_view and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
