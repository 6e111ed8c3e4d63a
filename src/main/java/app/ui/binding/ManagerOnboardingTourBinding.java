/*
 * Wraps the fragment_manager_onboarding_tour view tree, rooted in a ScrollView, as one object
 * exposing sixteen children found by ID plus the root. inflate creates the tree from the layout
 * resource, attaches it when asked, and delegates to bind. bind resolves each child by ID in a
 * fixed order, including a ViewPager2, a RecyclerView and a Material TabLayout. Between two of
 * those lookups it casts the root into scrollRoot. Construction happens only after every lookup
 * succeeds; the first missing ID ends bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnetix.bundesliga.R;

public final class ManagerOnboardingTourBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in scrollRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView contentImageView;

  @NonNull
  public final TextView createLeagueTextView;

  @NonNull
  public final TextView createTeamTextView;

  @NonNull
  public final TextView findLeagueTextView;

  @NonNull
  public final TextView firstTitleTextView;

  @NonNull
  public final LinearLayout onboardingFirstTitles;

  @NonNull
  public final LinearLayout onboardingSecondTitles;

  @NonNull
  public final LinearLayout onboardingThirdTitles;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView recommendedLeaguesExploreTitleTextView;

  @NonNull
  public final RecyclerView recommendedLeaguesList;

  @NonNull
  public final TextView recommendedLeaguesTitleTextView;

  /**
   * Holds the root itself, cast rather than looked up, so it is the same instance getRoot returns.
   */
  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final TextView secondTitleTextView;

  @NonNull
  public final ImageView stageImageView;

  @NonNull
  public final TabLayout tabsLayout;

  @NonNull
  public final TextView thirdTitleTextView;

  /**
   * Private so that only bind, after all null checks, can create an instance; the root is passed
   * both as rootView and scrollRoot.
   */
  private ManagerOnboardingTourBinding(@NonNull ScrollView rootView,
      @NonNull ImageView contentImageView, @NonNull TextView createLeagueTextView,
      @NonNull TextView createTeamTextView, @NonNull TextView findLeagueTextView,
      @NonNull TextView firstTitleTextView, @NonNull LinearLayout onboardingFirstTitles,
      @NonNull LinearLayout onboardingSecondTitles, @NonNull LinearLayout onboardingThirdTitles,
      @NonNull ViewPager2 pager, @NonNull TextView recommendedLeaguesExploreTitleTextView,
      @NonNull RecyclerView recommendedLeaguesList,
      @NonNull TextView recommendedLeaguesTitleTextView, @NonNull ScrollView scrollRoot,
      @NonNull TextView secondTitleTextView, @NonNull ImageView stageImageView,
      @NonNull TabLayout tabsLayout, @NonNull TextView thirdTitleTextView) {
    this.rootView = rootView;
    this.contentImageView = contentImageView;
    this.createLeagueTextView = createLeagueTextView;
    this.createTeamTextView = createTeamTextView;
    this.findLeagueTextView = findLeagueTextView;
    this.firstTitleTextView = firstTitleTextView;
    this.onboardingFirstTitles = onboardingFirstTitles;
    this.onboardingSecondTitles = onboardingSecondTitles;
    this.onboardingThirdTitles = onboardingThirdTitles;
    this.pager = pager;
    this.recommendedLeaguesExploreTitleTextView = recommendedLeaguesExploreTitleTextView;
    this.recommendedLeaguesList = recommendedLeaguesList;
    this.recommendedLeaguesTitleTextView = recommendedLeaguesTitleTextView;
    this.scrollRoot = scrollRoot;
    this.secondTitleTextView = secondTitleTextView;
    this.stageImageView = stageImageView;
    this.tabsLayout = tabsLayout;
    this.thirdTitleTextView = thirdTitleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerOnboardingTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still uses the parent to create LayoutParams but
    // returns the layout's ScrollView, which is what bind needs as its root.
    View root = inflater.inflate(R.layout.fragment_manager_onboarding_tour, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerOnboardingTourBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its ID.
    int id;
    // Only the return inside this block leaves it normally; each break skips to the code below,
    // where id still holds the ID that was last searched for.
    missingId: {
      // The order of checks fixes which ID is reported: with content_image_view and tabs_layout
      // both absent, the message names content_image_view.
      id = R.id.content_image_view;
      ImageView contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.create_league_text_view;
      TextView createLeagueTextView = ViewBindings.findChildViewById(rootView, id);
      if (createLeagueTextView == null) {
        break missingId;
      }

      id = R.id.create_team_text_view;
      TextView createTeamTextView = ViewBindings.findChildViewById(rootView, id);
      if (createTeamTextView == null) {
        break missingId;
      }

      id = R.id.find_league_text_view;
      TextView findLeagueTextView = ViewBindings.findChildViewById(rootView, id);
      if (findLeagueTextView == null) {
        break missingId;
      }

      id = R.id.first_title_text_view;
      TextView firstTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTitleTextView == null) {
        break missingId;
      }

      id = R.id.onboarding_first_titles;
      LinearLayout onboardingFirstTitles = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFirstTitles == null) {
        break missingId;
      }

      id = R.id.onboarding_second_titles;
      LinearLayout onboardingSecondTitles = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSecondTitles == null) {
        break missingId;
      }

      id = R.id.onboarding_third_titles;
      LinearLayout onboardingThirdTitles = ViewBindings.findChildViewById(rootView, id);
      if (onboardingThirdTitles == null) {
        break missingId;
      }

      id = R.id.pager;
      // The lookup's generic type makes this assignment cast to ViewPager2, so a differently typed
      // view with this ID raises ClassCastException rather than the missing-view error.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.recommended_leagues_explore_title_text_view;
      TextView recommendedLeaguesExploreTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedLeaguesExploreTitleTextView == null) {
        break missingId;
      }

      id = R.id.recommended_leagues_list;
      RecyclerView recommendedLeaguesList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedLeaguesList == null) {
        break missingId;
      }

      id = R.id.recommended_leagues_title_text_view;
      TextView recommendedLeaguesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedLeaguesTitleTextView == null) {
        break missingId;
      }

      // Placed after twelve lookups: a ScrollView root missing only stage_image_view gets past
      // this cast and fails at the second check after it, while a root of another type fails here
      // with ClassCastException.
      ScrollView scrollRoot = (ScrollView) rootView;

      id = R.id.second_title_text_view;
      TextView secondTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleTextView == null) {
        break missingId;
      }

      id = R.id.stage_image_view;
      ImageView stageImageView = ViewBindings.findChildViewById(rootView, id);
      if (stageImageView == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      // TabLayout comes from the Material Components library; like the other views it must sit
      // under the root with this ID.
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.third_title_text_view;
      TextView thirdTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitleTextView == null) {
        break missingId;
      }

      // The root is cast once more for rootView, giving the same object as scrollRoot.
      return new ManagerOnboardingTourBinding((ScrollView) rootView, contentImageView,
          createLeagueTextView, createTeamTextView, findLeagueTextView, firstTitleTextView,
          onboardingFirstTitles, onboardingSecondTitles, onboardingThirdTitles, pager,
          recommendedLeaguesExploreTitleTextView, recommendedLeaguesList,
          recommendedLeaguesTitleTextView, scrollRoot, secondTitleTextView, stageImageView,
          tabsLayout, thirdTitleTextView);
    }
    // getResourceName maps the integer back to its package:id/entry name so the message identifies
    // the view in layout terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
