/*
 * Binds the more-options sheet for a league hub item: a swipe indicator and a name label, plus
 * three option rows (league profile, invite friends, leave league), each with its layout, icon and
 * label. inflate turns the layout resource into a view tree and passes its root to bind. bind
 * checks eleven children by id in field order and throws on the first one missing. rootContainer
 * is the root itself, taken by cast because the lookups never match the root.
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

public final class LeagueHubItemMoreOptionsBinding implements ViewBinding {
  /**
   * Same object as rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIconImageView;

  @NonNull
  public final ConstraintLayout inviteFriendsLayout;

  @NonNull
  public final TextView inviteFriendsTextView;

  @NonNull
  public final ImageView leagueProfileImageView;

  @NonNull
  public final TextView leagueProfileTextView;

  @NonNull
  public final ImageView leaveLeagueIconImageView;

  @NonNull
  public final ConstraintLayout leaveLeagueLayout;

  @NonNull
  public final TextView leaveLeagueTextView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Not looked up by id: bind fills it with the cast root, so it cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout showProfileLayout;

  @NonNull
  public final ImageView swipeIndicatorImageView;

  private LeagueHubItemMoreOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addIconImageView, @NonNull ConstraintLayout inviteFriendsLayout,
      @NonNull TextView inviteFriendsTextView, @NonNull ImageView leagueProfileImageView,
      @NonNull TextView leagueProfileTextView, @NonNull ImageView leaveLeagueIconImageView,
      @NonNull ConstraintLayout leaveLeagueLayout, @NonNull TextView leaveLeagueTextView,
      @NonNull TextView nameTextView, @NonNull ConstraintLayout rootContainer,
      @NonNull ConstraintLayout showProfileLayout, @NonNull ImageView swipeIndicatorImageView) {
    this.rootView = rootView;
    this.addIconImageView = addIconImageView;
    this.inviteFriendsLayout = inviteFriendsLayout;
    this.inviteFriendsTextView = inviteFriendsTextView;
    this.leagueProfileImageView = leagueProfileImageView;
    this.leagueProfileTextView = leagueProfileTextView;
    this.leaveLeagueIconImageView = leaveLeagueIconImageView;
    this.leaveLeagueLayout = leaveLeagueLayout;
    this.leaveLeagueTextView = leaveLeagueTextView;
    this.nameTextView = nameTextView;
    this.rootContainer = rootContainer;
    this.showProfileLayout = showProfileLayout;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueHubItemMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent-derived layout
    // parameters and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueHubItemMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but passing false lets the parent supply layout parameters, and the call
    // returns the sheet root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_league_hub_item_more_options, parent, false);
    // A null parent with attachToParent true fails here, because the parent is used without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueHubItemMoreOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow field order, not the layout's order. With leave_league_layout and
    // name_text_view both absent, the seventh check fails first, so leave_league_layout is named
    // and name_text_view is never looked up.
    missingId: {
      id = R.id.add_icon_image_view;
      ImageView addIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (addIconImageView == null) {
        break missingId;
      }

      // The cast comes right after the first lookup. A wrong root type therefore throws
      // ClassCastException only when add_icon_image_view was found; otherwise the missing-view
      // exception is thrown first.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.invite_friends_layout;
      ConstraintLayout inviteFriendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsLayout == null) {
        break missingId;
      }

      id = R.id.invite_friends_text_view;
      TextView inviteFriendsTextView = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsTextView == null) {
        break missingId;
      }

      id = R.id.league_profile_image_view;
      ImageView leagueProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (leagueProfileImageView == null) {
        break missingId;
      }

      id = R.id.league_profile_text_view;
      TextView leagueProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (leagueProfileTextView == null) {
        break missingId;
      }

      id = R.id.leave_league_icon_image_view;
      ImageView leaveLeagueIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (leaveLeagueIconImageView == null) {
        break missingId;
      }

      id = R.id.leave_league_layout;
      ConstraintLayout leaveLeagueLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveLeagueLayout == null) {
        break missingId;
      }

      id = R.id.leave_league_text_view;
      TextView leaveLeagueTextView = ViewBindings.findChildViewById(rootView, id);
      if (leaveLeagueTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.show_profile_layout;
      ConstraintLayout showProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (showProfileLayout == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImageView == null) {
        break missingId;
      }

      // The root is passed twice: as rootView and, through rootContainer, as the public field.
      return new LeagueHubItemMoreOptionsBinding((ConstraintLayout) rootView, addIconImageView,
          inviteFriendsLayout, inviteFriendsTextView, leagueProfileImageView, leagueProfileTextView,
          leaveLeagueIconImageView, leaveLeagueLayout, leaveLeagueTextView, nameTextView,
          rootContainer, showProfileLayout, swipeIndicatorImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
