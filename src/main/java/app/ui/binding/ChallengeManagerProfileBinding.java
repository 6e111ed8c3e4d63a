/*
 * Binds the manager profile screen: a coordinator root with a collapsible app bar and motion
 * toolbar, name and image views, a nested scroll view, two recyclers, a lineup view, a fragment
 * container and two nested stats bindings. Either inflate overload creates the layout and ends in
 * bind. bind resolves eighteen children by id in a fixed order and passes them to the private
 * constructor. The first absent id stops the lookups and is reported in a NullPointerException.
 * Callers then read the public fields directly; the holder keeps no other state.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;
import com.jalnetix.bundesliga.ui.custom.lineup.LiveSquadLineupView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Constructed only by bind after all eighteen lookups succeeded, so every field is non-null and
 * fixed for the life of the instance.
 */
public final class ChallengeManagerProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView allMatchDaysRecycler;

  @NonNull
  public final CollapsibleAppBarLayout appBar;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView blurredManagerImage;

  @NonNull
  public final View bottomBlurView;

  @NonNull
  public final CircleImageView challengeManagerImage;

  @NonNull
  public final TextView challengeManagerNameCollapsedText;

  @NonNull
  public final TextView challengeManagerNameText;

  @NonNull
  public final FrameLayout profileFragmentContainer;

  @NonNull
  public final ImageView favoriteIndicatorImage;

  @NonNull
  public final LiveSquadLineupView liveSquadView;

  /**
   * A nested binding rather than a view: bind finds the view with id manager_ranking_layout and
   * wraps it with StatsValueBinding.bind, so its inner children are reached through this object.
   */
  @NonNull
  public final StatsValueBinding managerRankingLayout;

  /**
   * Same pattern as managerRankingLayout, built from the view with id manager_total_points_layout.
   */
  @NonNull
  public final StatsValueBinding managerTotalPointsLayout;

  @NonNull
  public final TextView mostLinedUpLabel;

  @NonNull
  public final RecyclerView mostLinedUpRecycler;

  @NonNull
  public final MotionToolbarLayout motionLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noDataText;

  private ChallengeManagerProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView allMatchDaysRecycler, @NonNull CollapsibleAppBarLayout appBar,
      @NonNull ImageView backImage, @NonNull ImageView blurredManagerImage,
      @NonNull View bottomBlurView, @NonNull CircleImageView challengeManagerImage,
      @NonNull TextView challengeManagerNameCollapsedText,
      @NonNull TextView challengeManagerNameText, @NonNull FrameLayout profileFragmentContainer,
      @NonNull ImageView favoriteIndicatorImage, @NonNull LiveSquadLineupView liveSquadView,
      @NonNull StatsValueBinding managerRankingLayout,
      @NonNull StatsValueBinding managerTotalPointsLayout, @NonNull TextView mostLinedUpLabel,
      @NonNull RecyclerView mostLinedUpRecycler, @NonNull MotionToolbarLayout motionLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView noDataText) {
    this.rootView = rootView;
    this.allMatchDaysRecycler = allMatchDaysRecycler;
    this.appBar = appBar;
    this.backImage = backImage;
    this.blurredManagerImage = blurredManagerImage;
    this.bottomBlurView = bottomBlurView;
    this.challengeManagerImage = challengeManagerImage;
    this.challengeManagerNameCollapsedText = challengeManagerNameCollapsedText;
    this.challengeManagerNameText = challengeManagerNameText;
    this.profileFragmentContainer = profileFragmentContainer;
    this.favoriteIndicatorImage = favoriteIndicatorImage;
    this.liveSquadView = liveSquadView;
    this.managerRankingLayout = managerRankingLayout;
    this.managerTotalPointsLayout = managerTotalPointsLayout;
    this.mostLinedUpLabel = mostLinedUpLabel;
    this.mostLinedUpRecycler = mostLinedUpRecycler;
    this.motionLayout = motionLayout;
    this.nestedScrollView = nestedScrollView;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeManagerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no parent layout parameters to apply and the
    // returned root is unattached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeManagerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; attachment happens only at addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_challenge_manager_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeManagerProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and id is overwritten before each one, so when several views are
      // absent the reported id is the first in this sequence; reordering the blocks changes which
      // id a broken layout reports.
      id = R.id.all_match_days_recycler_view;
      RecyclerView allMatchDaysRecycler = ViewBindings.findChildViewById(rootView, id);
      if (allMatchDaysRecycler == null) {
        break missingId;
      }

      id = R.id.app_bar;
      CollapsibleAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_image_view;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.blurred_manager_image_view;
      ImageView blurredManagerImage = ViewBindings.findChildViewById(rootView, id);
      if (blurredManagerImage == null) {
        break missingId;
      }

      id = R.id.bottom_blur_view;
      // Typed as plain View, so any view class carrying this id satisfies the lookup.
      View bottomBlurView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlurView == null) {
        break missingId;
      }

      id = R.id.challenge_manager_image_view;
      CircleImageView challengeManagerImage = ViewBindings.findChildViewById(rootView, id);
      if (challengeManagerImage == null) {
        break missingId;
      }

      id = R.id.challenge_manager_name_collapsed_text_view;
      TextView challengeManagerNameCollapsedText = ViewBindings.findChildViewById(rootView, id);
      if (challengeManagerNameCollapsedText == null) {
        break missingId;
      }

      id = R.id.challenge_manager_name_text_view;
      TextView challengeManagerNameText = ViewBindings.findChildViewById(rootView, id);
      if (challengeManagerNameText == null) {
        break missingId;
      }

      id = R.id.challenge_manager_profile_fragment_container;
      FrameLayout profileFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentContainer == null) {
        break missingId;
      }

      id = R.id.favorite_indicator_image_view;
      ImageView favoriteIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIndicatorImage == null) {
        break missingId;
      }

      id = R.id.live_squad_view;
      LiveSquadLineupView liveSquadView = ViewBindings.findChildViewById(rootView, id);
      if (liveSquadView == null) {
        break missingId;
      }

      id = R.id.manager_ranking_layout;
      // Fetched as a plain View and checked before wrapping, so an absent view is reported under
      // this id rather than reaching StatsValueBinding.bind.
      View managerRankingLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerRankingLayout == null) {
        break missingId;
      }
      // The nested bind runs here, before the remaining lookups, so anything it raises surfaces
      // ahead of the checks for later ids.
      StatsValueBinding binding_managerRankingLayout = StatsValueBinding.bind(managerRankingLayout);

      id = R.id.manager_total_points_layout;
      View managerTotalPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerTotalPointsLayout == null) {
        break missingId;
      }
      StatsValueBinding binding_managerTotalPointsLayout = StatsValueBinding.bind(managerTotalPointsLayout);

      id = R.id.most_lined_up_players_label;
      TextView mostLinedUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (mostLinedUpLabel == null) {
        break missingId;
      }

      id = R.id.most_lined_up_players_recycler_view;
      RecyclerView mostLinedUpRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mostLinedUpRecycler == null) {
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

      id = R.id.no_data_text_view;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException. Arguments
      // follow the constructor's parameter order, and several share a type (three ImageViews, two
      // RecyclerViews, two StatsValueBindings), so a swap would still compile.
      return new ChallengeManagerProfileBinding((CoordinatorLayout) rootView, allMatchDaysRecycler,
          appBar, backImage, blurredManagerImage, bottomBlurView, challengeManagerImage,
          challengeManagerNameCollapsedText, challengeManagerNameText, profileFragmentContainer,
          favoriteIndicatorImage, liveSquadView, binding_managerRankingLayout,
          binding_managerTotalPointsLayout, mostLinedUpLabel, mostLinedUpRecycler, motionLayout,
          nestedScrollView, noDataText);
    }
    // Reached only through a break; getResourceName gives the full "package:type/entry" name of
    // the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
