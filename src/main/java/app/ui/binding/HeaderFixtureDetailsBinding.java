/*
 * Wraps the fixture details header layout, giving typed access to host and guest club name, logo
 * and goals views, a colon text, a match-info text, a nested competition layout and two spacer
 * views. inflate builds the view tree and passes it to bind. bind looks up each of the eleven
 * children under the root and constructs the binding only once all of them are present. getRoot
 * returns the ConstraintLayout root passed to bind.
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

public final class HeaderFixtureDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout competitionFixtureLayout;

  @NonNull
  public final TextView fixtureColonTextView;

  /**
   * Host and guest each have a goals, logo and name field with matching types, so code that fills
   * one side can mirror the other field for field.
   */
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

  /**
   * Typed as plain View, so bind accepts any view class under this id and checks only that it is
   * present.
   */
  @NonNull
  public final View spaceBetweenDifferentDaysView;

  /**
   * Like spaceBetweenDifferentDaysView, a plain View whose only requirement is that its id exists
   * below the root.
   */
  @NonNull
  public final View spaceBetweenMatchDaysView;

  private HeaderFixtureDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout competitionFixtureLayout,
      @NonNull TextView fixtureColonTextView,
      @NonNull TextView fixtureGuestClubGoalsTextView,
      @NonNull ImageView fixtureGuestClubLogoImageView,
      @NonNull TextView fixtureGuestClubNameTextView,
      @NonNull TextView fixtureHostClubGoalsTextView,
      @NonNull ImageView fixtureHostClubLogoImageView,
      @NonNull TextView fixtureHostClubNameTextView, @NonNull TextView fixtureMatchInfoTextView,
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
    this.spaceBetweenDifferentDaysView = spaceBetweenDifferentDaysView;
    this.spaceBetweenMatchDaysView = spaceBetweenMatchDaysView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFixtureDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false. When attachToParent is set, addView then
    // appends the root as the parent's last child.
    View root = inflater.inflate(R.layout.layout_header_fixture_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds all eleven ids. A missing id throws
   * NullPointerException during the lookups; a wrong root type throws ClassCastException only
   * after they all pass.
   */
  @NonNull
  public static HeaderFixtureDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Example: if fixture_host_club_logo_image_view and space_between_match_days_view are both
    // absent, six lookups pass and the seventh breaks. Only the host logo id then appears in the
    // message.
    missingId: {
      id = R.id.competition_fixture_layout;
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

      id = R.id.space_between_different_days_view;
      // Assigning to View needs no narrowing cast, so this lookup cannot fail because of the
      // view's class, only because the id is absent.
      View spaceBetweenDifferentDaysView = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetweenDifferentDaysView == null) {
        break missingId;
      }

      id = R.id.space_between_match_days_view;
      View spaceBetweenMatchDaysView = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetweenMatchDaysView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order.
      // Swapping two arguments of the same type, such as the host and guest goals views, would
      // still compile and would mislabel them.
      return new HeaderFixtureDetailsBinding((ConstraintLayout) rootView,
          competitionFixtureLayout, fixtureColonTextView, fixtureGuestClubGoalsTextView,
          fixtureGuestClubLogoImageView, fixtureGuestClubNameTextView, fixtureHostClubGoalsTextView,
          fixtureHostClubLogoImageView, fixtureHostClubNameTextView, fixtureMatchInfoTextView,
          spaceBetweenDifferentDaysView, spaceBetweenMatchDaysView);
    }
    // Thrown only after a break, with the resource name of the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
