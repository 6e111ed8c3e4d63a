/*
 * Binds layout fragment_league_preview into typed fields under a RelativeLayout root, so a screen
 * can reach the app bar, header and motion layouts, images, league texts, manager views, join
 * views, separators and rule sections without its own id lookups. inflate reads the resource and
 * hands the root to bind. bind looks up each child by id, wraps five included sections in their
 * own binding classes, casts the root and calls the private constructor. rootLayout and getRoot
 * return the same object. Any absent id ends bind with a NullPointerException that names the first
 * missing id in lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleTextView;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;

public final class FenteRoBinding implements ViewBinding {
  /**
   * This is the same instance as rootLayout. It is held privately so that getRoot can return it
   * typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Included layouts are held as their own bindings rather than bare views, so their inner views
   * are reached through typed fields. The same holds for playerPerClubLimitLayout, squadLimitLayout and
   * the two starting-value layouts.
   */
  @NonNull
  public final LeagueRuleItemBinding achievementBonusLayout;

  /**
   * This uses a custom app bar type. The lookup in bind casts to it, so the view under
   * app_bar_layout must be of this class or a subclass.
   */
  @NonNull
  public final CollapsibleAppBarLayout appBarLayout;

  @NonNull
  public final ImageView backIconImageView;

  @NonNull
  public final ImageView backgroundBlurredImageView;

  /**
   * collapsedLayout and expandedLayout are two separate ConstraintLayouts with their own ids, and
   * bind requires both of them.
   */
  @NonNull
  public final ConstraintLayout collapsedLayout;

  @NonNull
  public final ImageView competitionImageView;

  @NonNull
  public final ConstraintLayout expandedLayout;

  /**
   * This is declared as plain View, so any view class under gradient_view passes without a cast
   * failure. privateLeagueSeparator and separatorView work the same way.
   */
  @NonNull
  public final View gradientView;

  /**
   * The FrameLayout and joinLeagueTextView are looked up under their own ids. Neither is reached
   * through the other.
   */
  @NonNull
  public final FrameLayout joinLeagueLayout;

  @NonNull
  public final TextView joinLeagueTextView;

  /**
   * This and leagueDescriptionTextView come from two different ids, so the layout must contain
   * both a CollapsibleTextView and a separate TextView for them.
   */
  @NonNull
  public final CollapsibleTextView leagueDescriptionCollapsibleTextView;

  @NonNull
  public final TextView leagueDescriptionTextView;

  @NonNull
  public final CardView leagueImageCardView;

  @NonNull
  public final ImageView leagueImageView;

  @NonNull
  public final TextView leagueNameTextView;

  @NonNull
  public final TextView leagueSetupTitleTextView;

  @NonNull
  public final TextView leagueStartDateTextView;

  /**
   * This is typed as LinearLayout, so the view under manager_images_layout must be a LinearLayout
   * or a subclass of it.
   */
  @NonNull
  public final LinearLayout managerImagesLayout;

  @NonNull
  public final TextView managersCountTextView;

  /**
   * This is a custom MotionToolbarLayout. Like appBarLayout, it fails with a cast error rather
   * than the missing-id error if the layout puts another view class under motion_layout.
   */
  @NonNull
  public final MotionToolbarLayout motionLayout;

  /**
   * This is found under the id player_per_club_layout, which does not match the field name. It is
   * wrapped in a LeagueRuleItemBinding like achievementBonusLayout.
   */
  @NonNull
  public final LeagueRuleItemBinding playerPerClubLimitLayout;

  @NonNull
  public final View privateLeagueSeparator;

  @NonNull
  public final TextView privateLeagueTextView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView rulesTitleTextView;

  /**
   * Unlike the root, this NestedScrollView is a child looked up under scroll_view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separatorView;

  /**
   * This is found under the id squadlimit_layout and wrapped in a LeagueRuleItemBinding.
   */
  @NonNull
  public final LeagueRuleItemBinding squadLimitLayout;

  /**
   * The two starting-value sections share the LeagueStartingValueBinding type. Only the ids
   * starting_budget_layout and starting_players_layout tell them apart.
   */
  @NonNull
  public final LeagueStartingValueBinding startingBudgetLayout;

  @NonNull
  public final LeagueStartingValueBinding startingPlayersLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * The parameters follow the field declaration order. Many of them share a type such as TextView
   * or ImageView, so swapping two arguments at the call in bind would still compile but point each
   * field at the wrong view.
   */
  private FenteRoBinding(@NonNull RelativeLayout rootView,
      @NonNull LeagueRuleItemBinding achievementBonusLayout, @NonNull CollapsibleAppBarLayout appBarLayout,
      @NonNull ImageView backIconImageView, @NonNull ImageView backgroundBlurredImageView,
      @NonNull ConstraintLayout collapsedLayout, @NonNull ImageView competitionImageView,
      @NonNull ConstraintLayout expandedLayout, @NonNull View gradientView,
      @NonNull FrameLayout joinLeagueLayout, @NonNull TextView joinLeagueTextView,
      @NonNull CollapsibleTextView leagueDescriptionCollapsibleTextView,
      @NonNull TextView leagueDescriptionTextView, @NonNull CardView leagueImageCardView,
      @NonNull ImageView leagueImageView, @NonNull TextView leagueNameTextView,
      @NonNull TextView leagueSetupTitleTextView, @NonNull TextView leagueStartDateTextView,
      @NonNull LinearLayout managerImagesLayout, @NonNull TextView managersCountTextView,
      @NonNull MotionToolbarLayout motionLayout, @NonNull LeagueRuleItemBinding playerPerClubLimitLayout,
      @NonNull View privateLeagueSeparator, @NonNull TextView privateLeagueTextView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView rulesTitleTextView,
      @NonNull NestedScrollView scrollView, @NonNull View separatorView,
      @NonNull LeagueRuleItemBinding squadLimitLayout, @NonNull LeagueStartingValueBinding startingBudgetLayout,
      @NonNull LeagueStartingValueBinding startingPlayersLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.achievementBonusLayout = achievementBonusLayout;
    this.appBarLayout = appBarLayout;
    this.backIconImageView = backIconImageView;
    this.backgroundBlurredImageView = backgroundBlurredImageView;
    this.collapsedLayout = collapsedLayout;
    this.competitionImageView = competitionImageView;
    this.expandedLayout = expandedLayout;
    this.gradientView = gradientView;
    this.joinLeagueLayout = joinLeagueLayout;
    this.joinLeagueTextView = joinLeagueTextView;
    this.leagueDescriptionCollapsibleTextView = leagueDescriptionCollapsibleTextView;
    this.leagueDescriptionTextView = leagueDescriptionTextView;
    this.leagueImageCardView = leagueImageCardView;
    this.leagueImageView = leagueImageView;
    this.leagueNameTextView = leagueNameTextView;
    this.leagueSetupTitleTextView = leagueSetupTitleTextView;
    this.leagueStartDateTextView = leagueStartDateTextView;
    this.managerImagesLayout = managerImagesLayout;
    this.managersCountTextView = managersCountTextView;
    this.motionLayout = motionLayout;
    this.playerPerClubLimitLayout = playerPerClubLimitLayout;
    this.privateLeagueSeparator = privateLeagueSeparator;
    this.privateLeagueTextView = privateLeagueTextView;
    this.rootLayout = rootLayout;
    this.rulesTitleTextView = rulesTitleTextView;
    this.scrollView = scrollView;
    this.separatorView = separatorView;
    this.squadLimitLayout = squadLimitLayout;
    this.startingBudgetLayout = startingBudgetLayout;
    this.startingPlayersLayout = startingPlayersLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenteRoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved, so the caller attaches the
    // returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenteRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root rather than parent.
    // parent only supplies layout params, and addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_league_preview, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenteRoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field declaration order. When several ids are absent, the error names the
      // first in that order, so a missing achievement_bonus_layout is reported before a missing
      // app_bar_layout.
      id = R.id.achievement_bonus_layout;
      View achievementBonusLayout = ViewBindings.findChildViewById(rootView, id);
      if (achievementBonusLayout == null) {
        break missingId;
      }
      // The included section is wrapped right after it is found, so the constructor receives a
      // LeagueRuleItemBinding rather than the bare view.
      LeagueRuleItemBinding binding_achievementBonusLayout = LeagueRuleItemBinding.bind(achievementBonusLayout);

      id = R.id.app_bar_layout;
      // The generic lookup casts its result to the declared type on assignment. A view of another
      // class under this id therefore throws ClassCastException and never reaches the missing-id
      // message below.
      CollapsibleAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_icon_image_view;
      ImageView backIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (backIconImageView == null) {
        break missingId;
      }

      id = R.id.background_blurred_image_view;
      ImageView backgroundBlurredImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBlurredImageView == null) {
        break missingId;
      }

      id = R.id.collapsed_layout;
      ConstraintLayout collapsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsedLayout == null) {
        break missingId;
      }

      id = R.id.competition_image_view;
      ImageView competitionImageView = ViewBindings.findChildViewById(rootView, id);
      if (competitionImageView == null) {
        break missingId;
      }

      id = R.id.expanded_layout;
      ConstraintLayout expandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedLayout == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.join_league_layout;
      FrameLayout joinLeagueLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinLeagueLayout == null) {
        break missingId;
      }

      id = R.id.join_league_text_view;
      TextView joinLeagueTextView = ViewBindings.findChildViewById(rootView, id);
      if (joinLeagueTextView == null) {
        break missingId;
      }

      id = R.id.league_description_collapsible_text_view;
      // This typed lookup and the plain TextView lookup after it both apply to league description
      // ids. Each id must exist on its own.
      CollapsibleTextView leagueDescriptionCollapsibleTextView = ViewBindings.findChildViewById(rootView, id);
      if (leagueDescriptionCollapsibleTextView == null) {
        break missingId;
      }

      id = R.id.league_description_text_view;
      TextView leagueDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (leagueDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.league_image_card_view;
      CardView leagueImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (leagueImageCardView == null) {
        break missingId;
      }

      id = R.id.league_image_view;
      ImageView leagueImageView = ViewBindings.findChildViewById(rootView, id);
      if (leagueImageView == null) {
        break missingId;
      }

      id = R.id.league_name_text_view;
      TextView leagueNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (leagueNameTextView == null) {
        break missingId;
      }

      id = R.id.league_setup_title_text_view;
      TextView leagueSetupTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (leagueSetupTitleTextView == null) {
        break missingId;
      }

      id = R.id.league_start_date_text_view;
      TextView leagueStartDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (leagueStartDateTextView == null) {
        break missingId;
      }

      id = R.id.manager_images_layout;
      LinearLayout managerImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerImagesLayout == null) {
        break missingId;
      }

      id = R.id.managers_count_text_view;
      TextView managersCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (managersCountTextView == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionToolbarLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.player_per_club_layout;
      // Only the outer view is checked for null here. Its inner views are resolved by
      // LeagueRuleItemBinding.bind on the next line.
      View playerPerClubLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerPerClubLimitLayout == null) {
        break missingId;
      }
      LeagueRuleItemBinding binding_playerPerClubLayout = LeagueRuleItemBinding.bind(playerPerClubLimitLayout);

      id = R.id.private_league_separator;
      View privateLeagueSeparator = ViewBindings.findChildViewById(rootView, id);
      if (privateLeagueSeparator == null) {
        break missingId;
      }

      id = R.id.private_league_text_view;
      TextView privateLeagueTextView = ViewBindings.findChildViewById(rootView, id);
      if (privateLeagueTextView == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. A root that is not a RelativeLayout
      // therefore fails with ClassCastException only after every earlier lookup has passed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rules_title_text_view;
      TextView rulesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (rulesTitleTextView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.squadlimit_layout;
      View squadLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (squadLimitLayout == null) {
        break missingId;
      }
      LeagueRuleItemBinding binding_squadlimitLayout = LeagueRuleItemBinding.bind(squadLimitLayout);

      id = R.id.starting_budget_layout;
      View startingBudgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (startingBudgetLayout == null) {
        break missingId;
      }
      // Both starting-value sections go through the same bind method. Each wraps only the subtree
      // under its own id, so the two bindings hold distinct views.
      LeagueStartingValueBinding binding_startingBudgetLayout = LeagueStartingValueBinding.bind(startingBudgetLayout);

      id = R.id.starting_players_layout;
      View startingPlayersLayout = ViewBindings.findChildViewById(rootView, id);
      if (startingPlayersLayout == null) {
        break missingId;
      }
      LeagueStartingValueBinding binding_startingPlayersLayout = LeagueStartingValueBinding.bind(startingPlayersLayout);

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same object already held as
      // rootLayout, so the two fields always refer to one view.
      return new FenteRoBinding((RelativeLayout) rootView, binding_achievementBonusLayout,
          appBarLayout, backIconImageView, backgroundBlurredImageView, collapsedLayout,
          competitionImageView, expandedLayout, gradientView, joinLeagueLayout, joinLeagueTextView,
          leagueDescriptionCollapsibleTextView, leagueDescriptionTextView, leagueImageCardView,
          leagueImageView, leagueNameTextView, leagueSetupTitleTextView, leagueStartDateTextView,
          managerImagesLayout, managersCountTextView, motionLayout, binding_playerPerClubLayout,
          privateLeagueSeparator, privateLeagueTextView, rootLayout, rulesTitleTextView,
          scrollView, separatorView, binding_squadlimitLayout, binding_startingBudgetLayout,
          binding_startingPlayersLayout, titleTextView);
    }
    // This is only reached through a break, when id holds the failing lookup's id. Example: with
    // only title_text_view absent, all earlier lookups and the five section bindings succeed, and
    // the message ends with the full resource name of title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
