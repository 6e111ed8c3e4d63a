/*
 * Wraps the inflated casual-section layout in one object whose final fields point straight at its
 * views. inflate builds the view tree and hands it to bind. bind resolves every required id under
 * the root and either builds the binding or throws, naming the first id it could not find. The
 * root itself doubles as contentLayout, so getRoot() and contentLayout return the same
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class CasualSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind casts the root view into this field, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView challengesList;

  @NonNull
  public final RecyclerView exploreChallengesList;

  @NonNull
  public final TextView exploreTitleTextView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Notification Layout
   */
  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final TextView seeAllChallengesTextView;

  @NonNull
  public final TextView seeArchiveTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so bind is the only way to get an instance, and bind has already null-checked every
   * argument. Arguments are positional and several share a type, so swapping two TextViews here
   * would still compile but point fields at the wrong views.
   */
  private CasualSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView challengesList,
      @NonNull RecyclerView exploreChallengesList, @NonNull TextView exploreTitleTextView,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout notificationLayout,
      @NonNull TextView seeAllChallengesTextView, @NonNull TextView seeArchiveTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.challengesList = challengesList;
    this.exploreChallengesList = exploreChallengesList;
    this.exploreTitleTextView = exploreTitleTextView;
    this.nestedScrollView = nestedScrollView;
    this.notificationLayout = notificationLayout;
    this.seeAllChallengesTextView = seeAllChallengesTextView;
    this.seeArchiveTextView = seeArchiveTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CasualSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive layout params from
    // it without adding the view; adding is done by hand below so that bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_casual_section, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CasualSectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException rather than a missing-id error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Each step sets id before searching, so a break leaves id holding exactly the absent view;
      // because lookups run in this order, only the first missing view in the list is reported
      // when several are absent.
      id = R.id.challenges_list;
      RecyclerView challengesList = ViewBindings.findChildViewById(rootView, id);
      if (challengesList == null) {
        break missingId;
      }

      id = R.id.explore_challenges_list;
      RecyclerView exploreChallengesList = ViewBindings.findChildViewById(rootView, id);
      if (exploreChallengesList == null) {
        break missingId;
      }

      id = R.id.explore_title_text_view;
      TextView exploreTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (exploreTitleTextView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.see_all_challenges_text_view;
      TextView seeAllChallengesTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllChallengesTextView == null) {
        break missingId;
      }

      id = R.id.see_archive_text_view;
      TextView seeArchiveTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeArchiveTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new CasualSectionBinding((ConstraintLayout) rootView, contentLayout, challengesList,
          exploreChallengesList, exploreTitleTextView, nestedScrollView, notificationLayout,
          seeAllChallengesTextView, seeArchiveTextView, titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
