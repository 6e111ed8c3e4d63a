/*
 * Provides typed access to a screen layout holding a ViewPager2, a TabLayout and three TextViews
 * under a root ConstraintLayout. The one-argument inflate inflates with no parent and no
 * attaching, then delegates to the three-argument form, which hands the root to bind. bind
 * resolves all five children in declaration order and throws NullPointerException naming the first
 * missing one. It returns only once all five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnetix.bundesliga.R;

public final class GetTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView indicatorText;

  @NonNull
  public final TextView onboardingSkipButton;

  @NonNull
  public final TabLayout pagerIndicator;

  @NonNull
  public final TextView teamCompleteText;

  @NonNull
  public final ViewPager2 teamPresentationViewPager;

  private GetTeamBinding(@NonNull ConstraintLayout rootView, @NonNull TextView indicatorText,
                         @NonNull TextView onboardingSkipButton, @NonNull TabLayout pagerIndicator,
                         @NonNull TextView teamCompleteText, @NonNull ViewPager2 teamPresentationViewPager) {
    this.rootView = rootView;
    this.indicatorText = indicatorText;
    this.onboardingSkipButton = onboardingSkipButton;
    this.pagerIndicator = pagerIndicator;
    this.teamCompleteText = teamCompleteText;
    this.teamPresentationViewPager = teamPresentationViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no layout parameters to apply to the root.
    // attachToParent false keeps the later addView branch from running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_get_team_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetTeamBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the throw below reports the exact view that was absent.
    // For example, if only team_complete_text is missing, the first three lookups pass and the
    // message names that id.
    int id;
    missingId: {
      id = R.id.indicator_text;
      TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      id = R.id.onboarding_skip_button;
      TextView onboardingSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSkipButton == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      TabLayout pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.team_complete_text;
      TextView teamCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (teamCompleteText == null) {
        break missingId;
      }

      id = R.id.team_presentation_view_pager;
      ViewPager2 teamPresentationViewPager = ViewBindings.findChildViewById(rootView, id);
      if (teamPresentationViewPager == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a layout with every child present but a root
      // other than ConstraintLayout fails with ClassCastException.
      return new GetTeamBinding((ConstraintLayout) rootView, indicatorText, onboardingSkipButton,
          pagerIndicator, teamCompleteText, teamPresentationViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
