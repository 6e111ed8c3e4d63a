/*
 * Binds layout_kb_fixtures_header, a ConstraintLayout that holds two logo ImageViews, two club
 * name TextViews, two spacer Views, a match info TextView and two goals TextViews. inflate builds
 * the tree and passes it to bind. bind resolves the nine children in a fixed order and builds the
 * binding only when all of them exist; otherwise it throws a NullPointerException naming the first
 * absent id. The constructor stores each reference in a final field, so the binding always points
 * at the same views.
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

/**
 * Holds the views of layout_kb_fixtures_header as KBFixturesHeaderLayout reads them.
 */
public final class KbFixturesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fixtureHostClubLogoImageView;

  @NonNull
  public final ImageView fixtureGuestClubLogoImageView;

  @NonNull
  public final TextView fixtureHostClubNameTextView;

  @NonNull
  public final TextView fixtureGuestClubNameTextView;

  /**
   * Typed as plain View, so only View methods such as setVisibility are reachable without a cast;
   * the same holds for the next field.
   */
  @NonNull
  public final View spaceBetweenMatchDaysView;

  @NonNull
  public final View spaceBetweenDifferentDaysView;

  @NonNull
  public final TextView matchInfoTextView;

  /**
   * The goal fields are named first and second team, while the club fields are named host and
   * guest. This class does not fix which goal field pairs with which club.
   */
  @NonNull
  public final TextView firstTeamGoalsTextView;

  @NonNull
  public final TextView secondTeamGoalsTextView;

  /**
   * Stores the resolved views unchanged. Every argument is required to be non-null, which bind
   * guarantees by checking each lookup before calling here.
   */
  private KbFixturesHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fixtureHostClubLogoImageView, @NonNull ImageView fixtureGuestClubLogoImageView, @NonNull TextView fixtureHostClubNameTextView, @NonNull TextView fixtureGuestClubNameTextView, @NonNull View spaceBetweenMatchDaysView, @NonNull View spaceBetweenDifferentDaysView, @NonNull TextView matchInfoTextView, @NonNull TextView firstTeamGoalsTextView, @NonNull TextView secondTeamGoalsTextView) {
    this.rootView = rootView;
    this.fixtureHostClubLogoImageView = fixtureHostClubLogoImageView;
    this.fixtureGuestClubLogoImageView = fixtureGuestClubLogoImageView;
    this.fixtureHostClubNameTextView = fixtureHostClubNameTextView;
    this.fixtureGuestClubNameTextView = fixtureGuestClubNameTextView;
    this.spaceBetweenMatchDaysView = spaceBetweenMatchDaysView;
    this.spaceBetweenDifferentDaysView = spaceBetweenDifferentDaysView;
    this.matchInfoTextView = matchInfoTextView;
    this.firstTeamGoalsTextView = firstTeamGoalsTextView;
    this.secondTeamGoalsTextView = secondTeamGoalsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbFixturesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbFixturesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from it. A
    // true attachToParent then adds the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_kb_fixtures_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbFixturesHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup. Each step sets id before searching, so a break leaves the id of the view
      // that was not found. For example, with both logos present but the host club name missing,
      // id is R.id.fixture_host_club_name_text_view.
      id = R.id.fixture_host_club_logo_image_view;
      ImageView fixtureHostClubLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (fixtureHostClubLogoImageView == null) {
        break missingId;
      }

      id = R.id.fixture_guest_club_logo_image_view;
      ImageView fixtureGuestClubLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (fixtureGuestClubLogoImageView == null) {
        break missingId;
      }

      id = R.id.fixture_host_club_name_text_view;
      TextView fixtureHostClubNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fixtureHostClubNameTextView == null) {
        break missingId;
      }

      id = R.id.fixture_guest_club_name_text_view;
      TextView fixtureGuestClubNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fixtureGuestClubNameTextView == null) {
        break missingId;
      }

      id = R.id.space_between_match_days_view;
      View spaceBetweenMatchDaysView = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetweenMatchDaysView == null) {
        break missingId;
      }

      id = R.id.space_between_different_days_view;
      View spaceBetweenDifferentDaysView = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetweenDifferentDaysView == null) {
        break missingId;
      }

      id = R.id.match_info_text_view;
      TextView matchInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchInfoTextView == null) {
        break missingId;
      }

      id = R.id.first_team_goals_text_view;
      TextView firstTeamGoalsTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTeamGoalsTextView == null) {
        break missingId;
      }

      id = R.id.second_team_goals_text_view;
      TextView secondTeamGoalsTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTeamGoalsTextView == null) {
        break missingId;
      }

      // Nine views go in positionally, and several share a type (five TextViews, two ImageViews,
      // two Views). This argument order must match the constructor's parameter order, because a
      // swap would compile and bind the wrong view.
      return new KbFixturesHeaderBinding((ConstraintLayout) rootView, fixtureHostClubLogoImageView, fixtureGuestClubLogoImageView, fixtureHostClubNameTextView, fixtureGuestClubNameTextView, spaceBetweenMatchDaysView, spaceBetweenDifferentDaysView, matchInfoTextView, firstTeamGoalsTextView, secondTeamGoalsTextView);
    }
    // getResourceName gives the full package:id/entry name of whichever id was last tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
