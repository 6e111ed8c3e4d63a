/*
 * Wraps the inflated live fixture details screen and keeps direct references to its root and
 * sixteen child views, so callers read fields instead of searching the hierarchy. inflate builds
 * the view tree from the layout resource and then calls bind. bind looks up each required child by
 * ID in a fixed order and passes them all to the private constructor. bind can also take a tree
 * created elsewhere, as long as its root is a ConstraintLayout holding every listed ID. A missing
 * child aborts binding with an exception naming the first ID not found, so an instance never has a
 * null field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.KBFixturesHeaderLayout;

public final class ActivityLiveFixtureDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIconImageView;

  @NonNull
  public final ConstraintLayout bettingLayout;

  @NonNull
  public final ImageView bettingLogoImageView;

  @NonNull
  public final TabLayout bottomTabLayout;

  @NonNull
  public final RecyclerView eventFeedList;

  @NonNull
  public final View eventsSeparatorView;

  /**
   * Guideline is a positioning helper of ConstraintLayout, yet bind requires it like any other
   * child, so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final KBFixturesHeaderLayout headerLayout;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final TextView team1BetTextView;

  @NonNull
  public final ConstraintLayout team1BettingLayout;

  @NonNull
  public final TextView team1NameTextView;

  @NonNull
  public final TextView team2BetTextView;

  @NonNull
  public final ConstraintLayout team2BettingLayout;

  @NonNull
  public final TextView team2NameTextView;

  @NonNull
  public final ViewPager2 teamsPager;

  /**
   * Private, so instances come only from bind after every view has been found non-null; the
   * constructor only stores references and checks nothing itself.
   */
  private ActivityLiveFixtureDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIconImageView, @NonNull ConstraintLayout bettingLayout,
      @NonNull ImageView bettingLogoImageView, @NonNull TabLayout bottomTabLayout,
      @NonNull RecyclerView eventFeedList, @NonNull View eventsSeparatorView,
      @NonNull Guideline guideline, @NonNull KBFixturesHeaderLayout headerLayout,
      @NonNull TextView headlineTextView, @NonNull TextView team1BetTextView,
      @NonNull ConstraintLayout team1BettingLayout, @NonNull TextView team1NameTextView,
      @NonNull TextView team2BetTextView, @NonNull ConstraintLayout team2BettingLayout,
      @NonNull TextView team2NameTextView, @NonNull ViewPager2 teamsPager) {
    this.rootView = rootView;
    this.backIconImageView = backIconImageView;
    this.bettingLayout = bettingLayout;
    this.bettingLogoImageView = bettingLogoImageView;
    this.bottomTabLayout = bottomTabLayout;
    this.eventFeedList = eventFeedList;
    this.eventsSeparatorView = eventsSeparatorView;
    this.guideline = guideline;
    this.headerLayout = headerLayout;
    this.headlineTextView = headlineTextView;
    this.team1BetTextView = team1BetTextView;
    this.team1BettingLayout = team1BettingLayout;
    this.team1NameTextView = team1NameTextView;
    this.team2BetTextView = team2BetTextView;
    this.team2BettingLayout = team2BettingLayout;
    this.team2NameTextView = team2NameTextView;
    this.teamsPager = teamsPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment: the root is created
   * detached, without layout parameters from a parent, and the caller must attach getRoot()
   * itself.
   */
  @NonNull
  public static ActivityLiveFixtureDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout parameters for the root even though
   * attachment is deferred. attachToParent true needs a non-null parent, otherwise parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityLiveFixtureDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root. With true it
    // would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_live_fixture_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so when a required ID is missing the root is already in
    // parent's hierarchy as the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityLiveFixtureDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a lookup fails, the break leaves it set to that
    // ID for the error message below.
    int id;
    // Labelled block: any break skips the return and falls through to the exception code. The
    // later String local named missingId lives in a separate namespace from the label, so the
    // names do not clash.
    missingId: {
      // Lookups run in this fixed order and only the first missing ID is reported. For example, if
      // both betting_layout and teams_pager are absent, the message names betting_layout and the
      // later IDs are never searched.
      id = R.id.back_icon_image_view;
      // findChildViewById is generic, so a view with this ID but of another class fails with
      // ClassCastException at this assignment, not with the missing-view message.
      ImageView backIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (backIconImageView == null) {
        break missingId;
      }

      id = R.id.betting_layout;
      ConstraintLayout bettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bettingLayout == null) {
        break missingId;
      }

      id = R.id.betting_logo_image_view;
      ImageView bettingLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (bettingLogoImageView == null) {
        break missingId;
      }

      id = R.id.bottom_tab_layout;
      TabLayout bottomTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabLayout == null) {
        break missingId;
      }

      id = R.id.event_feed_list;
      RecyclerView eventFeedList = ViewBindings.findChildViewById(rootView, id);
      if (eventFeedList == null) {
        break missingId;
      }

      id = R.id.events_separator_view;
      View eventsSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (eventsSeparatorView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header_layout;
      KBFixturesHeaderLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headline_text_view;
      TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.team1_bet_text_view;
      TextView team1BetTextView = ViewBindings.findChildViewById(rootView, id);
      if (team1BetTextView == null) {
        break missingId;
      }

      id = R.id.team1_betting_layout;
      ConstraintLayout team1BettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (team1BettingLayout == null) {
        break missingId;
      }

      id = R.id.team1_name_text_view;
      TextView team1NameTextView = ViewBindings.findChildViewById(rootView, id);
      if (team1NameTextView == null) {
        break missingId;
      }

      id = R.id.team2_bet_text_view;
      TextView team2BetTextView = ViewBindings.findChildViewById(rootView, id);
      if (team2BetTextView == null) {
        break missingId;
      }

      id = R.id.team2_betting_layout;
      ConstraintLayout team2BettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (team2BettingLayout == null) {
        break missingId;
      }

      id = R.id.team2_name_text_view;
      TextView team2NameTextView = ViewBindings.findChildViewById(rootView, id);
      if (team2NameTextView == null) {
        break missingId;
      }

      id = R.id.teams_pager;
      ViewPager2 teamsPager = ViewBindings.findChildViewById(rootView, id);
      if (teamsPager == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException at this point.
      return new ActivityLiveFixtureDetailsBinding((ConstraintLayout) rootView, backIconImageView,
          bettingLayout, bettingLogoImageView, bottomTabLayout, eventFeedList, eventsSeparatorView,
          guideline, headerLayout, headlineTextView, team1BetTextView, team1BettingLayout,
          team1NameTextView, team2BetTextView, team2BettingLayout, team2NameTextView, teamsPager);
    }
    // Reached only through a break. getResourceName expands the numeric ID into the full
    // "package:id/name" form, e.g. "Missing required view with ID: <package>:id/teams_pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
