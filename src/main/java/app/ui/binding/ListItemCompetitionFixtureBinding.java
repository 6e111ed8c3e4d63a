/*
 * Wraps one competition fixture list item: host and guest club names, logos and goal counts, a
 * separator colon, match info text and two spacer views. inflate builds the layout and passes its
 * root to bind, which resolves thirteen required children in declaration order before calling the
 * private constructor. The first child not found ends bind with a NullPointerException naming its
 * id, so bind never returns a partially filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ListItemCompetitionFixtureBinding implements ViewBinding {
  /**
   * The inflated root; it is a different object from competitionFixtureLayout, which bind finds as
   * a child rather than by casting the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout competitionFixtureLayout;

  @NonNull
  public final TextView fixtureColonTextView;

  @NonNull
  public final TextView fixtureGuestClubGoalsTextView;

  @NonNull
  public final ImageView fixtureGuestClubLogoImageView;

  @NonNull
  public final TextView fixtureGuestClubNameTextView;

  @NonNull
  public final TextView fixtureHostClubGoalsTextView;

  @NonNull
  public final ImageView fixtureHostClubLogoImageView;

  @NonNull
  public final TextView fixtureHostClubNameTextView;

  @NonNull
  public final TextView fixtureMatchInfoTextView;

  @NonNull
  public final LinearLayout guestClubHolderLayout;

  @NonNull
  public final LinearLayout hostClubHolderLayout;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View spaceBetweenDifferentDaysView;

  @NonNull
  public final View spaceBetweenMatchDaysView;

  /**
   * Private; only bind calls it, after every lookup has produced a non-null view.
   */
  private ListItemCompetitionFixtureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout competitionFixtureLayout, @NonNull TextView fixtureColonTextView,
      @NonNull TextView fixtureGuestClubGoalsTextView,
      @NonNull ImageView fixtureGuestClubLogoImageView,
      @NonNull TextView fixtureGuestClubNameTextView,
      @NonNull TextView fixtureHostClubGoalsTextView,
      @NonNull ImageView fixtureHostClubLogoImageView,
      @NonNull TextView fixtureHostClubNameTextView, @NonNull TextView fixtureMatchInfoTextView,
      @NonNull LinearLayout guestClubHolderLayout, @NonNull LinearLayout hostClubHolderLayout,
      @NonNull View spaceBetweenDifferentDaysView, @NonNull View spaceBetweenMatchDaysView) {
    this.rootView = rootView;
    this.competitionFixtureLayout = competitionFixtureLayout;
    this.fixtureColonTextView = fixtureColonTextView;
    this.fixtureGuestClubGoalsTextView = fixtureGuestClubGoalsTextView;
    this.fixtureGuestClubLogoImageView = fixtureGuestClubLogoImageView;
    this.fixtureGuestClubNameTextView = fixtureGuestClubNameTextView;
    this.fixtureHostClubGoalsTextView = fixtureHostClubGoalsTextView;
    this.fixtureHostClubLogoImageView = fixtureHostClubLogoImageView;
    this.fixtureHostClubNameTextView = fixtureHostClubNameTextView;
    this.fixtureMatchInfoTextView = fixtureMatchInfoTextView;
    this.guestClubHolderLayout = guestClubHolderLayout;
    this.hostClubHolderLayout = hostClubHolderLayout;
    this.spaceBetweenDifferentDaysView = spaceBetweenDifferentDaysView;
    this.spaceBetweenMatchDaysView = spaceBetweenMatchDaysView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCompetitionFixtureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the item root comes back; parent, if given, only supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.list_item_competition_fixture, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCompetitionFixtureBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.competition_fixture_layout;
      // This layout is a child of the root, found by search; it is not the root itself.
      ConstraintLayout competitionFixtureLayout = ViewBindings.findChildViewById(rootView, id);
      if (competitionFixtureLayout == null) {
        break missingId;
      }

      id = R.id.fixture_colon_text_view;
      TextView fixtureColonTextView = ViewBindings.findChildViewById(rootView, id);
      if (fixtureColonTextView == null) {
        break missingId;
      }

      id = R.id.fixture_guest_club_goals_text_view;
      TextView fixtureGuestClubGoalsTextView = ViewBindings.findChildViewById(rootView, id);
      if (fixtureGuestClubGoalsTextView == null) {
        break missingId;
      }

      id = R.id.fixture_guest_club_logo_image_view;
      ImageView fixtureGuestClubLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (fixtureGuestClubLogoImageView == null) {
        break missingId;
      }

      id = R.id.fixture_guest_club_name_text_view;
      TextView fixtureGuestClubNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fixtureGuestClubNameTextView == null) {
        break missingId;
      }

      id = R.id.fixture_host_club_goals_text_view;
      TextView fixtureHostClubGoalsTextView = ViewBindings.findChildViewById(rootView, id);
      if (fixtureHostClubGoalsTextView == null) {
        break missingId;
      }

      id = R.id.fixture_host_club_logo_image_view;
      ImageView fixtureHostClubLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (fixtureHostClubLogoImageView == null) {
        break missingId;
      }

      id = R.id.fixture_host_club_name_text_view;
      TextView fixtureHostClubNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fixtureHostClubNameTextView == null) {
        break missingId;
      }

      id = R.id.fixture_match_info_text_view;
      TextView fixtureMatchInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (fixtureMatchInfoTextView == null) {
        break missingId;
      }

      id = R.id.guest_club_holder_layout;
      // The result is cast to LinearLayout at assignment; a view of another class under this id
      // throws a ClassCastException instead of taking the missing-view path.
      LinearLayout guestClubHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestClubHolderLayout == null) {
        break missingId;
      }

      id = R.id.host_club_holder_layout;
      LinearLayout hostClubHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostClubHolderLayout == null) {
        break missingId;
      }

      id = R.id.space_between_different_days_view;
      // Both spacer lookups accept any View subtype, so only a missing id, not the view's class,
      // can make them fail.
      View spaceBetweenDifferentDaysView = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetweenDifferentDaysView == null) {
        break missingId;
      }

      id = R.id.space_between_match_days_view;
      View spaceBetweenMatchDaysView = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetweenMatchDaysView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another class fails with a
      // ClassCastException only after all child lookups have passed.
      return new ListItemCompetitionFixtureBinding((ConstraintLayout) rootView,
          competitionFixtureLayout, fixtureColonTextView, fixtureGuestClubGoalsTextView,
          fixtureGuestClubLogoImageView, fixtureGuestClubNameTextView, fixtureHostClubGoalsTextView,
          fixtureHostClubLogoImageView, fixtureHostClubNameTextView, fixtureMatchInfoTextView,
          guestClubHolderLayout, hostClubHolderLayout, spaceBetweenDifferentDaysView,
          spaceBetweenMatchDaysView);
    }
    // Example: if the host club logo is absent, id holds R.id.fixture_host_club_logo_image_view
    // and the message names that entry, even if later views such as the spacers are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
