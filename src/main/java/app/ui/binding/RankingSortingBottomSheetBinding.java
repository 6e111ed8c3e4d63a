/*
 * Binds the ranking sorting bottom sheet: a title, a swipe indicator icon and two option rows,
 * leaderboard and matchday, each with an icon text and a label. inflate builds the sheet layout
 * and passes its root to bind; a one-argument overload serves callers that have no parent. bind
 * resolves the eight required children in a fixed order and throws a NullPointerException naming
 * the first missing one, so every field of a returned binding is non-null. rootLayout and
 * getRoot() refer to the same ConstraintLayout.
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

public final class RankingSortingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leaderboardIconTextView;

  @NonNull
  public final TextView leaderboardTextView;

  @NonNull
  public final TextView matchdayIconTextView;

  @NonNull
  public final TextView matchdayTextView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout sortingOptionLeaderboardLayout;

  @NonNull
  public final ConstraintLayout sortingOptionMatchdayLayout;

  @NonNull
  public final TextView sortingTitleTextView;

  @NonNull
  public final ImageView swipeIndicatorImageView;

  private RankingSortingBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leaderboardIconTextView, @NonNull TextView leaderboardTextView,
      @NonNull TextView matchdayIconTextView, @NonNull TextView matchdayTextView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout sortingOptionLeaderboardLayout,
      @NonNull ConstraintLayout sortingOptionMatchdayLayout,
      @NonNull TextView sortingTitleTextView, @NonNull ImageView swipeIndicatorImageView) {
    this.rootView = rootView;
    this.leaderboardIconTextView = leaderboardIconTextView;
    this.leaderboardTextView = leaderboardTextView;
    this.matchdayIconTextView = matchdayIconTextView;
    this.matchdayTextView = matchdayTextView;
    this.rootLayout = rootLayout;
    this.sortingOptionLeaderboardLayout = sortingOptionLeaderboardLayout;
    this.sortingOptionMatchdayLayout = sortingOptionMatchdayLayout;
    this.sortingTitleTextView = sortingTitleTextView;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingSortingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout attributes are not turned into layout parameters. The view also stays
    // detached, because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingSortingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the sheet root itself. Attaching, when
    // requested, is a separate addView, so bind always receives that root.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_ranking_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingSortingBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in the order the fields are declared. For example, if the two leaderboard text
    // views exist but matchday_icon_text_view does not, id holds that id when the block is left.
    // The message names it, and the later five lookups are never made.
    missingId: {
      id = R.id.leaderboard_icon_text_view;
      TextView leaderboardIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardIconTextView == null) {
        break missingId;
      }

      id = R.id.leaderboard_text_view;
      TextView leaderboardTextView = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardTextView == null) {
        break missingId;
      }

      id = R.id.matchday_icon_text_view;
      TextView matchdayIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchdayIconTextView == null) {
        break missingId;
      }

      id = R.id.matchday_text_view;
      TextView matchdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchdayTextView == null) {
        break missingId;
      }

      // rootLayout needs no search; it is the root cast again. The root must be a ConstraintLayout
      // or this line throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Each option row is assigned to a ConstraintLayout variable, so the view found under these
      // ids must be of that type or the assignment fails with ClassCastException.
      id = R.id.sorting_option_leaderboard_layout;
      ConstraintLayout sortingOptionLeaderboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionLeaderboardLayout == null) {
        break missingId;
      }

      id = R.id.sorting_option_matchday_layout;
      ConstraintLayout sortingOptionMatchdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionMatchdayLayout == null) {
        break missingId;
      }

      id = R.id.sorting_title_text_view;
      TextView sortingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortingTitleTextView == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImageView == null) {
        break missingId;
      }

      // The argument order must match the private constructor. Several neighbouring parameters are
      // TextViews or ConstraintLayouts, so a swap would still compile.
      return new RankingSortingBottomSheetBinding((ConstraintLayout) rootView,
          leaderboardIconTextView, leaderboardTextView, matchdayIconTextView, matchdayTextView,
          rootLayout, sortingOptionLeaderboardLayout, sortingOptionMatchdayLayout,
          sortingTitleTextView, swipeIndicatorImageView);
    }
    // Reached only through a break. getResourceName turns the held id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
