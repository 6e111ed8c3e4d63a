/*
 * Gives typed, null-free access to the children of the competition players screen layout. inflate
 * builds the tree from that layout and passes its root to bind, which finds each required child by
 * resource id and returns a new instance only when every lookup succeeds; the first absent id ends
 * the search with an exception naming it. Fields are final and set once by the private
 * constructor. containerLayout is the root view itself, so the layout's root must be a
 * CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.ConstraintRadioGroup;

import me.didik.component.StickyNestedScrollView;

public final class CompetitionPlayersBinding implements ViewBinding {

  /**
   * Same object bind was given; getRoot returns it, and containerLayout refers to it as well.
   */
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final RadioButton allPositionsRadioButton;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and rootView are one
   * view.
   */
  @NonNull public final CoordinatorLayout containerLayout;

  /**
   * Like every field below, its declared type is enforced by an implicit cast in bind, so a layout
   * element of another class fails there with ClassCastException instead of the missing-view
   * error.
   */
  @NonNull public final ConstraintRadioGroup positionSortingRadioGroup;

  @NonNull public final ConstraintLayout playersHeaderLayout;

  @NonNull public final RecyclerView playersList;

  @NonNull public final StickyNestedScrollView playersScrollView;

  @NonNull public final RadioButton defensePositionRadioButton;

  @NonNull public final RadioButton forwardPositionRadioButton;

  @NonNull public final RadioButton goalKeeperPositionRadioButton;

  @NonNull public final RadioButton matchDayRadioButton;

  @NonNull public final RadioButton midFieldPositionRadioButton;

  @NonNull public final HorizontalScrollView positionSortingScrollView;

  @NonNull public final RadioButton seasonalRadioButton;

  @NonNull public final RadioGroup sortingOptionRadioGroup;

  @NonNull public final TextView titleTextView;

  /**
   * Private, so instances come only from bind; arguments are stored without checks because bind
   * passes only lookups that proved non-null.
   */
  private CompetitionPlayersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioButton allPositionsRadioButton, @NonNull CoordinatorLayout containerLayout,
      @NonNull ConstraintRadioGroup positionSortingRadioGroup,
      @NonNull ConstraintLayout playersHeaderLayout, @NonNull RecyclerView playersList,
      @NonNull StickyNestedScrollView playersScrollView,
      @NonNull RadioButton defensePositionRadioButton,
      @NonNull RadioButton forwardPositionRadioButton,
      @NonNull RadioButton goalKeeperPositionRadioButton, @NonNull RadioButton matchDayRadioButton,
      @NonNull RadioButton midFieldPositionRadioButton,
      @NonNull HorizontalScrollView positionSortingScrollView,
      @NonNull RadioButton seasonalRadioButton, @NonNull RadioGroup sortingOptionRadioGroup,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.allPositionsRadioButton = allPositionsRadioButton;
    this.containerLayout = containerLayout;
    this.positionSortingRadioGroup = positionSortingRadioGroup;
    this.playersHeaderLayout = playersHeaderLayout;
    this.playersList = playersList;
    this.playersScrollView = playersScrollView;
    this.defensePositionRadioButton = defensePositionRadioButton;
    this.forwardPositionRadioButton = forwardPositionRadioButton;
    this.goalKeeperPositionRadioButton = goalKeeperPositionRadioButton;
    this.matchDayRadioButton = matchDayRadioButton;
    this.midFieldPositionRadioButton = midFieldPositionRadioButton;
    this.positionSortingScrollView = positionSortingScrollView;
    this.seasonalRadioButton = seasonalRadioButton;
    this.sortingOptionRadioGroup = sortingOptionRadioGroup;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // the parent while still returning the layout's own root; with true it would return parent
    // instead, and bind would then receive parent rather than the layout root.
    View root = inflater.inflate(R.layout.fragment_competition_players, parent, false);
    // Attaching is a separate step after inflation; a true flag with a null parent throws
    // NullPointerException here before bind runs, so callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionPlayersBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so it survives a break and still holds the id whose lookup
    // came back null.
    int id;
    // Labeled block used as one shared failure exit: any break skips the rest of the lookups and
    // the return, and falls through to the exception after the block.
    missingId: {
      // Ids are checked in alphabetical order of their names, which decides what gets reported:
      // with both the defense button and the title view missing, defense_position_radio_button is
      // named and the title is never checked.
      id = R.id.all_positions_radio_button;
      RadioButton allPositionsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (allPositionsRadioButton == null) {
        break missingId;
      }

      // The root is cast here, after the first lookup, so a non-CoordinatorLayout root with that
      // button missing reports the missing button rather than ClassCastException.
      CoordinatorLayout containerLayout = (CoordinatorLayout) rootView;

      id = R.id.competition_player_position_sorting_radio_group;
      ConstraintRadioGroup positionSortingRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (positionSortingRadioGroup == null) {
        break missingId;
      }

      id = R.id.competition_players_header_layout;
      ConstraintLayout playersHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (playersHeaderLayout == null) {
        break missingId;
      }

      id = R.id.competition_players_list;
      RecyclerView playersList = ViewBindings.findChildViewById(rootView, id);
      if (playersList == null) {
        break missingId;
      }

      id = R.id.competition_players_scroll_view;
      StickyNestedScrollView playersScrollView = ViewBindings.findChildViewById(rootView, id);
      if (playersScrollView == null) {
        break missingId;
      }

      id = R.id.defense_position_radio_button;
      RadioButton defensePositionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (defensePositionRadioButton == null) {
        break missingId;
      }

      id = R.id.forward_position_radio_button;
      RadioButton forwardPositionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardPositionRadioButton == null) {
        break missingId;
      }

      id = R.id.goal_keeper_position_radio_button;
      RadioButton goalKeeperPositionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (goalKeeperPositionRadioButton == null) {
        break missingId;
      }

      id = R.id.match_day_radio_button;
      RadioButton matchDayRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (matchDayRadioButton == null) {
        break missingId;
      }

      id = R.id.mid_field_position_radio_button;
      RadioButton midFieldPositionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (midFieldPositionRadioButton == null) {
        break missingId;
      }

      id = R.id.position_sorting_group_scroll_view;
      HorizontalScrollView positionSortingScrollView = ViewBindings.findChildViewById(rootView, id);
      if (positionSortingScrollView == null) {
        break missingId;
      }

      id = R.id.seasonal_radio_button;
      RadioButton seasonalRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (seasonalRadioButton == null) {
        break missingId;
      }

      id = R.id.sorting_option_radio_group;
      RadioGroup sortingOptionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionRadioGroup == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All lookups succeeded; the root is cast again for rootView, giving the same object already
      // held in containerLayout.
      return new CompetitionPlayersBinding((CoordinatorLayout) rootView,
          allPositionsRadioButton, containerLayout, positionSortingRadioGroup,
          playersHeaderLayout, playersList, playersScrollView, defensePositionRadioButton,
          forwardPositionRadioButton, goalKeeperPositionRadioButton, matchDayRadioButton,
          midFieldPositionRadioButton, positionSortingScrollView, seasonalRadioButton,
          sortingOptionRadioGroup, titleTextView);
    }
    // Reached only through a break. getResourceName returns the qualified name, so a missing title
    // gives a message ending in :id/title_text_view, which points straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
