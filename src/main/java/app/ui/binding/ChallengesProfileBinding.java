/*
 * Holds typed references to the views of the fragment_challenges_profile layout, so callers reach
 * each child without repeated id lookups. inflate builds the layout and hands its root to bind, or
 * a caller can pass an already inflated root straight to bind. bind looks up every required child
 * by id in a fixed order and stops at the first one it cannot find, throwing with that id's
 * resource name. Once built, an instance only stores these references, and getRoot returns the
 * same ConstraintLayout that contentLayout also points to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set once, so a binding never changes which views it points at.
 */
public final class ChallengesProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given root to
   * ConstraintLayout, so a root of any other type fails with ClassCastException before an instance
   * exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollapsibleAppBarLayout appBar;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View bottomBlurView;

  @NonNull
  public final TextView challengeDescriptionText;

  @NonNull
  public final ImageView challengeHeaderImage;

  @NonNull
  public final ImageView challengeNameImage;

  @NonNull
  public final TextView challengeNameText;

  @NonNull
  public final ImageView competitionImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView hostImage;

  @NonNull
  public final ConstraintLayout hostLayout;

  /**
   * Typed as TextView rather than Button, so only TextView and View methods such as
   * setOnClickListener are reachable through this reference.
   */
  @NonNull
  public final TextView joinButton;

  @NonNull
  public final TextView matchdaysDescriptionText;

  @NonNull
  public final LinearLayout matchdaysLayout;

  @NonNull
  public final TextView matchdaysText;

  @NonNull
  public final MotionToolbarLayout motionLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView participantsCountText;

  @NonNull
  public final LinearLayout participantsLayout;

  /**
   * bind attaches no adapter to this list, so it stays empty until the code using the binding sets
   * one.
   */
  @NonNull
  public final RecyclerView prizesList;

  @NonNull
  public final TextView prizesTitleText;

  /**
   * Not a separate child but the same object as rootView: bind assigns it from the cast root, so
   * changes made through either reference affect the one root view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout rulesLayout;

  @NonNull
  public final TextView rulesTitleText;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final ConstraintLayout termsAndJoinLayout;

  /**
   * Called only by bind after every lookup has succeeded, so no argument from there is null; the
   * argument order must match the field assignments exactly, because many neighbours share a type
   * such as TextView and a swap would still compile.
   */
  private ChallengesProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollapsibleAppBarLayout appBar, @NonNull ImageView backImage,
      @NonNull View bottomBlurView, @NonNull TextView challengeDescriptionText,
      @NonNull ImageView challengeHeaderImage, @NonNull ImageView challengeNameImage,
      @NonNull TextView challengeNameText, @NonNull ImageView competitionImage,
      @NonNull View dividerView, @NonNull ImageView hostImage,
      @NonNull ConstraintLayout hostLayout, @NonNull TextView joinButton,
      @NonNull TextView matchdaysDescriptionText, @NonNull LinearLayout matchdaysLayout,
      @NonNull TextView matchdaysText, @NonNull MotionToolbarLayout motionLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView participantsCountText,
      @NonNull LinearLayout participantsLayout, @NonNull RecyclerView prizesList,
      @NonNull TextView prizesTitleText, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout rulesLayout, @NonNull TextView rulesTitleText,
      @NonNull CheckBox termsCheckBox, @NonNull TextView termsText,
      @NonNull ConstraintLayout termsAndJoinLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backImage = backImage;
    this.bottomBlurView = bottomBlurView;
    this.challengeDescriptionText = challengeDescriptionText;
    this.challengeHeaderImage = challengeHeaderImage;
    this.challengeNameImage = challengeNameImage;
    this.challengeNameText = challengeNameText;
    this.competitionImage = competitionImage;
    this.dividerView = dividerView;
    this.hostImage = hostImage;
    this.hostLayout = hostLayout;
    this.joinButton = joinButton;
    this.matchdaysDescriptionText = matchdaysDescriptionText;
    this.matchdaysLayout = matchdaysLayout;
    this.matchdaysText = matchdaysText;
    this.motionLayout = motionLayout;
    this.nestedScrollView = nestedScrollView;
    this.participantsCountText = participantsCountText;
    this.participantsLayout = participantsLayout;
    this.prizesList = prizesList;
    this.prizesTitleText = prizesTitleText;
    this.contentLayout = contentLayout;
    this.rulesLayout = rulesLayout;
    this.rulesTitleText = rulesTitleText;
    this.termsCheckBox = termsCheckBox;
    this.termsText = termsText;
    this.termsAndJoinLayout = termsAndJoinLayout;
  }

  /**
   * Returns the ConstraintLayout root given to bind, which is also exposed as contentLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false, so the parent only supplies layout parameters, then
   * adds the root to the parent itself when attachToParent is true. A null parent with
   * attachToParent true reaches parent.addView and throws NullPointerException, so a parent is
   * required whenever attaching. Example: inflate(inflater, container, false) gives a root with
   * layout params built from container but not yet added to it.
   */
  @NonNull
  public static ChallengesProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_challenges_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the fresh hierarchy at once, so a layout lacking any required id fails here
    // instead of when a field is first used.
    return bind(root);
  }

  /**
   * Accepts any root, not only one made by inflate, so it can wrap a view inflated elsewhere; the
   * root must be a ConstraintLayout holding every id below among its descendants.
   */
  @NonNull
  public static ChallengesProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block is the single exit for failures, and the lookup order decides which id
    // gets reported. Example: if both back_image_view and join_button are missing, the break
    // happens at back_image_view and only that name appears in the message.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the root's descendants and the result is cast to the declared
      // type, so a view with the right id but another class fails with ClassCastException instead
      // of giving null.
      CollapsibleAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_image_view;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bottom_blur_view;
      View bottomBlurView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlurView == null) {
        break missingId;
      }

      id = R.id.challenge_description_text_view;
      TextView challengeDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (challengeDescriptionText == null) {
        break missingId;
      }

      id = R.id.challenge_header_image_view;
      ImageView challengeHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (challengeHeaderImage == null) {
        break missingId;
      }

      id = R.id.challenge_name_image_view;
      ImageView challengeNameImage = ViewBindings.findChildViewById(rootView, id);
      if (challengeNameImage == null) {
        break missingId;
      }

      id = R.id.challenge_name_text_view;
      TextView challengeNameText = ViewBindings.findChildViewById(rootView, id);
      if (challengeNameText == null) {
        break missingId;
      }

      id = R.id.competition_image_view;
      ImageView competitionImage = ViewBindings.findChildViewById(rootView, id);
      if (competitionImage == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.host_image_view;
      ImageView hostImage = ViewBindings.findChildViewById(rootView, id);
      if (hostImage == null) {
        break missingId;
      }

      id = R.id.host_layout;
      ConstraintLayout hostLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostLayout == null) {
        break missingId;
      }

      id = R.id.join_button;
      TextView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.matchdays_description_text_view;
      TextView matchdaysDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (matchdaysDescriptionText == null) {
        break missingId;
      }

      id = R.id.matchdays_layout;
      LinearLayout matchdaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchdaysLayout == null) {
        break missingId;
      }

      id = R.id.matchdays_text_view;
      TextView matchdaysText = ViewBindings.findChildViewById(rootView, id);
      if (matchdaysText == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionToolbarLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.participants_count_text_view;
      TextView participantsCountText = ViewBindings.findChildViewById(rootView, id);
      if (participantsCountText == null) {
        break missingId;
      }

      id = R.id.participants_layout;
      LinearLayout participantsLayout = ViewBindings.findChildViewById(rootView, id);
      if (participantsLayout == null) {
        break missingId;
      }

      id = R.id.prizes_list;
      RecyclerView prizesList = ViewBindings.findChildViewById(rootView, id);
      if (prizesList == null) {
        break missingId;
      }

      id = R.id.prizes_title_text_view;
      TextView prizesTitleText = ViewBindings.findChildViewById(rootView, id);
      if (prizesTitleText == null) {
        break missingId;
      }

      // No lookup or null check here because the root itself is reused; if the root is not a
      // ConstraintLayout this cast throws before the remaining ids are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rules_layout;
      LinearLayout rulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulesLayout == null) {
        break missingId;
      }

      id = R.id.rules_title_text_view;
      TextView rulesTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rulesTitleText == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_check_box;
      CheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_text_view;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.terms_and_join_group;
      ConstraintLayout termsAndJoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsAndJoinLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast again for the rootView argument,
      // the same object already held as contentLayout.
      return new ChallengesProfileBinding((ConstraintLayout) rootView, appBar, backImage,
          bottomBlurView, challengeDescriptionText, challengeHeaderImage, challengeNameImage,
          challengeNameText, competitionImage, dividerView, hostImage, hostLayout, joinButton,
          matchdaysDescriptionText, matchdaysLayout, matchdaysText, motionLayout, nestedScrollView,
          participantsCountText, participantsLayout, prizesList, prizesTitleText, contentLayout,
          rulesLayout, rulesTitleText, termsCheckBox, termsText, termsAndJoinLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form so the message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate or bind have nothing to declare, and a missing required id
    // makes binding fail outright rather than return a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
