/*
 * Wraps the layout_competition_table_sorting layout: a ConstraintLayout root with a title, a swipe
 * indicator, two option layouts, and icon and label text views for matchday and season. inflate
 * builds the tree and calls bind, which resolves eight children by id in order and passes them
 * with the root to the private constructor. If any child is missing, bind throws a
 * NullPointerException naming it.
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

public final class ZalneRiaSortingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView matchdayIconTextView;

  @NonNull
  public final TextView matchdayTextView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView seasonIconTextView;

  @NonNull
  public final TextView seasonTextView;

  @NonNull
  public final ConstraintLayout sortingOptionMatchdayLayout;

  @NonNull
  public final ConstraintLayout sortingOptionSeasonLayout;

  @NonNull
  public final TextView sortingTitleTextView;

  @NonNull
  public final ImageView swipeIndicatorImageView;

  private ZalneRiaSortingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView matchdayIconTextView, @NonNull TextView matchdayTextView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView seasonIconTextView,
      @NonNull TextView seasonTextView, @NonNull ConstraintLayout sortingOptionMatchdayLayout,
      @NonNull ConstraintLayout sortingOptionSeasonLayout, @NonNull TextView sortingTitleTextView,
      @NonNull ImageView swipeIndicatorImageView) {
    this.rootView = rootView;
    this.matchdayIconTextView = matchdayIconTextView;
    this.matchdayTextView = matchdayTextView;
    this.constraintLayout = constraintLayout;
    this.seasonIconTextView = seasonIconTextView;
    this.seasonTextView = seasonTextView;
    this.sortingOptionMatchdayLayout = sortingOptionMatchdayLayout;
    this.sortingOptionSeasonLayout = sortingOptionSeasonLayout;
    this.sortingTitleTextView = sortingTitleTextView;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalneRiaSortingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalneRiaSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root; attaching, if asked,
    // happens on the next line.
    View root = inflater.inflate(R.layout.layout_competition_table_sorting, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalneRiaSortingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is overwritten before each lookup, so at break it holds the first missing id. For
    // example, if season_text_view is absent, the two matchday lookups and the root cast pass, and
    // id ends as the season text id.
    missingId: {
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

      // Runs after the two matchday lookups; a root of another type fails here with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.season_icon_text_view;
      TextView seasonIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (seasonIconTextView == null) {
        break missingId;
      }

      id = R.id.season_text_view;
      TextView seasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (seasonTextView == null) {
        break missingId;
      }

      id = R.id.sorting_option_matchday_layout;
      // Declared as ConstraintLayout, so a view of another class with this id throws
      // ClassCastException at this assignment.
      ConstraintLayout sortingOptionMatchdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionMatchdayLayout == null) {
        break missingId;
      }

      id = R.id.sorting_option_season_layout;
      ConstraintLayout sortingOptionSeasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionSeasonLayout == null) {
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

      // Reached only after all eight lookups found their views.
      return new ZalneRiaSortingBinding((ConstraintLayout) rootView, matchdayIconTextView,
          matchdayTextView, constraintLayout, seasonIconTextView, seasonTextView,
          sortingOptionMatchdayLayout, sortingOptionSeasonLayout, sortingTitleTextView,
          swipeIndicatorImageView);
    }
    // Reached only via break; getResourceName gives the readable name of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
