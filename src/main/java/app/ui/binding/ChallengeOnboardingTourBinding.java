/*
 * Wraps the fragment_challenge_onboarding_tour view tree, whose root is a ScrollView, in an object
 * with typed references to thirteen required descendants plus the root. inflate inflates the
 * layout, optionally attaches it to the parent, and hands the result to bind. bind finds each
 * child by ID in a fixed order and casts the root into scrollRoot partway through. It builds the
 * instance only if every lookup succeeds. A missing child stops the sequence and is reported as a
 * NullPointerException carrying that child's resource name.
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

import com.jalnetix.bundesliga.R;

public final class ChallengeOnboardingTourBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as scrollRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView bundesligaImageView;

  @NonNull
  public final ImageView dfbPokalImageView;

  @NonNull
  public final TextView exploreChallengesTextView;

  @NonNull
  public final TextView findChallengeTextView;

  @NonNull
  public final TextView firstTitleTextView;

  @NonNull
  public final ImageView frauenBundesligaImageView;

  @NonNull
  public final ImageView laligaImageView;

  @NonNull
  public final LinearLayout onboardingFirstTitles;

  @NonNull
  public final LinearLayout onboardingSecondTitles;

  @NonNull
  public final RecyclerView recommendedChallengesList;

  /**
   * Not found by ID but cast from the root in bind, so it always equals getRoot().
   */
  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final ImageView secondBundesligaImageView;

  @NonNull
  public final ImageView stageImageView;

  @NonNull
  public final TextView thirdTitleTextView;

  /**
   * Private; bind is the only caller and passes the cast root twice, once as rootView and once as
   * scrollRoot.
   */
  private ChallengeOnboardingTourBinding(@NonNull ScrollView rootView,
      @NonNull ImageView bundesligaImageView, @NonNull ImageView dfbPokalImageView,
      @NonNull TextView exploreChallengesTextView, @NonNull TextView findChallengeTextView,
      @NonNull TextView firstTitleTextView, @NonNull ImageView frauenBundesligaImageView,
      @NonNull ImageView laligaImageView, @NonNull LinearLayout onboardingFirstTitles,
      @NonNull LinearLayout onboardingSecondTitles,
      @NonNull RecyclerView recommendedChallengesList, @NonNull ScrollView scrollRoot,
      @NonNull ImageView secondBundesligaImageView, @NonNull ImageView stageImageView,
      @NonNull TextView thirdTitleTextView) {
    this.rootView = rootView;
    this.bundesligaImageView = bundesligaImageView;
    this.dfbPokalImageView = dfbPokalImageView;
    this.exploreChallengesTextView = exploreChallengesTextView;
    this.findChallengeTextView = findChallengeTextView;
    this.firstTitleTextView = firstTitleTextView;
    this.frauenBundesligaImageView = frauenBundesligaImageView;
    this.laligaImageView = laligaImageView;
    this.onboardingFirstTitles = onboardingFirstTitles;
    this.onboardingSecondTitles = onboardingSecondTitles;
    this.recommendedChallengesList = recommendedChallengesList;
    this.scrollRoot = scrollRoot;
    this.secondBundesligaImageView = secondBundesligaImageView;
    this.stageImageView = stageImageView;
    this.thirdTitleTextView = thirdTitleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeOnboardingTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive LayoutParams; attachToRoot is false so
    // the layout's own ScrollView is returned, and attaching happens below if requested.
    View root = inflater.inflate(R.layout.fragment_challenge_onboarding_tour, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeOnboardingTourBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its ID.
    int id;
    // Normal completion of this block is by return; every break lands past it, where id names the
    // view that was not found.
    missingId: {
      // Lookups run in this order, so with both bundesliga_image_view and laliga_image_view absent
      // the exception names bundesliga_image_view.
      id = R.id.bundesliga_image_view;
      ImageView bundesligaImageView = ViewBindings.findChildViewById(rootView, id);
      if (bundesligaImageView == null) {
        break missingId;
      }

      id = R.id.dfb_pokal_image_view;
      ImageView dfbPokalImageView = ViewBindings.findChildViewById(rootView, id);
      if (dfbPokalImageView == null) {
        break missingId;
      }

      id = R.id.explore_challenges_text_view;
      TextView exploreChallengesTextView = ViewBindings.findChildViewById(rootView, id);
      if (exploreChallengesTextView == null) {
        break missingId;
      }

      id = R.id.find_challenge_text_view;
      TextView findChallengeTextView = ViewBindings.findChildViewById(rootView, id);
      if (findChallengeTextView == null) {
        break missingId;
      }

      id = R.id.first_title_text_view;
      TextView firstTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTitleTextView == null) {
        break missingId;
      }

      id = R.id.frauen_bundesliga_image_view;
      ImageView frauenBundesligaImageView = ViewBindings.findChildViewById(rootView, id);
      if (frauenBundesligaImageView == null) {
        break missingId;
      }

      id = R.id.laliga_image_view;
      ImageView laligaImageView = ViewBindings.findChildViewById(rootView, id);
      if (laligaImageView == null) {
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

      id = R.id.recommended_challenges_list;
      // The generic result is cast to RecyclerView on assignment, so a view with this ID of
      // another type throws ClassCastException instead of taking the null path.
      RecyclerView recommendedChallengesList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedChallengesList == null) {
        break missingId;
      }

      // The root cast sits between the lookups: a root holding every child but
      // third_title_text_view passes this cast and only fails at the final check, while a
      // non-ScrollView root fails here with ClassCastException after ten successful lookups.
      ScrollView scrollRoot = (ScrollView) rootView;

      id = R.id.second_bundesliga_image_view;
      ImageView secondBundesligaImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondBundesligaImageView == null) {
        break missingId;
      }

      id = R.id.stage_image_view;
      ImageView stageImageView = ViewBindings.findChildViewById(rootView, id);
      if (stageImageView == null) {
        break missingId;
      }

      id = R.id.third_title_text_view;
      TextView thirdTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitleTextView == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already stored in scrollRoot.
      return new ChallengeOnboardingTourBinding((ScrollView) rootView, bundesligaImageView,
          dfbPokalImageView, exploreChallengesTextView, findChallengeTextView, firstTitleTextView,
          frauenBundesligaImageView, laligaImageView, onboardingFirstTitles,
          onboardingSecondTitles, recommendedChallengesList, scrollRoot, secondBundesligaImageView,
          stageImageView, thirdTitleTextView);
    }
    // Converts the integer ID to its resource name, so the message reads as package:id/entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
