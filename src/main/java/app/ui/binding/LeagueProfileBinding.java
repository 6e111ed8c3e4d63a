/*
 * Holds typed references to every view of the league profile layout: a collapsing app bar and
 * motion toolbar, images, texts, two lists, three visibility groups and the edit and leave
 * settings entries. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required id in a fixed order and throws on the first one it cannot find. Five rows
 * are not kept as raw views: bind wraps each found row in a nested binding, so callers reach the
 * inner views of those rows through those objects.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleTextView;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;

public final class LeagueProfileBinding implements ViewBinding {
  /**
   * Backing field for getRoot; the same object is also public as rootRelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Holds a nested binding rather than a view: bind finds the row under the achievement bonus
   * layout id and wraps it, so its inner views are reached through this object.
   */
  @NonNull
  public final LeagueLimitsPreviewBinding achievementBonusRow;

  /**
   * Custom app bar type. The lookup in bind casts to it, so the layout must declare this class
   * under the app bar id.
   */
  @NonNull
  public final CollapsibleAppBarLayout appBarLayout;

  @NonNull
  public final ImageView backIconImageView;

  @NonNull
  public final ImageView backgroundBlurredImageView;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references, so changing
   * this one shows or hides all of those views together instead of one by one.
   */
  @NonNull
  public final Group battlesGroup;

  @NonNull
  public final RecyclerView battlesList;

  @NonNull
  public final TextView battlesTitleTextView;

  @NonNull
  public final ConstraintLayout collapsedLayout;

  @NonNull
  public final ImageView competitionImageView;

  /**
   * A Group like battlesGroup, passing its visibility on to the views the layout lists for it.
   */
  @NonNull
  public final Group descriptionGroup;

  @NonNull
  public final View descriptionSpacingView;

  @NonNull
  public final FrameLayout editLeagueSettingsLayout;

  @NonNull
  public final TextView editLeagueSettingsTextView;

  @NonNull
  public final ConstraintLayout expandedLayout;

  @NonNull
  public final View gradientView;

  /**
   * The collapsible and the plain description text views are separate required ids; dropping
   * either one from the layout makes bind throw.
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

  @NonNull
  public final FrameLayout leaveLeagueSettingsLayout;

  @NonNull
  public final TextView leaveLeagueSettingsTextView;

  @NonNull
  public final LinearLayout managerImagesLayout;

  @NonNull
  public final TextView managersCountTextView;

  /**
   * Same Group behaviour as battlesGroup, for the views the layout lists under the managers group.
   */
  @NonNull
  public final Group managersGroup;

  @NonNull
  public final RecyclerView managersList;

  @NonNull
  public final TextView managersTitleTextView;

  /**
   * Custom motion toolbar type. Like every other field here, it must be present under its id or
   * bind throws.
   */
  @NonNull
  public final MotionToolbarLayout motionLayout;

  @NonNull
  public final LeagueLimitsPreviewBinding playerPerClubRow;

  @NonNull
  public final View privateLeagueSeparator;

  @NonNull
  public final TextView privateLeagueTextView;

  /**
   * The root view again, under the name the layout gives it; identical to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final TextView rulesTitleTextView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final LeagueLimitsPreviewBinding squadLimitRow;

  /**
   * These two rows use a different nested binding type than the three limit rows, so their inner
   * views differ. Each wraps the view found under its starting layout id.
   */
  @NonNull
  public final StatsValueBinding startingBudgetRow;

  @NonNull
  public final StatsValueBinding startingPlayersRow;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no field is ever null.
   * The arguments are positional, so reordering them means changing the call in bind as well.
   */
  private LeagueProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull LeagueLimitsPreviewBinding achievementBonusRow,
      @NonNull CollapsibleAppBarLayout appBarLayout, @NonNull ImageView backIconImageView,
      @NonNull ImageView backgroundBlurredImageView, @NonNull Group battlesGroup,
      @NonNull RecyclerView battlesList, @NonNull TextView battlesTitleTextView,
      @NonNull ConstraintLayout collapsedLayout, @NonNull ImageView competitionImageView,
      @NonNull Group descriptionGroup, @NonNull View descriptionSpacingView,
      @NonNull FrameLayout editLeagueSettingsLayout, @NonNull TextView editLeagueSettingsTextView,
      @NonNull ConstraintLayout expandedLayout, @NonNull View gradientView,
      @NonNull CollapsibleTextView leagueDescriptionCollapsibleTextView,
      @NonNull TextView leagueDescriptionTextView, @NonNull CardView leagueImageCardView,
      @NonNull ImageView leagueImageView, @NonNull TextView leagueNameTextView,
      @NonNull TextView leagueSetupTitleTextView, @NonNull TextView leagueStartDateTextView,
      @NonNull FrameLayout leaveLeagueSettingsLayout,
      @NonNull TextView leaveLeagueSettingsTextView, @NonNull LinearLayout managerImagesLayout,
      @NonNull TextView managersCountTextView, @NonNull Group managersGroup,
      @NonNull RecyclerView managersList, @NonNull TextView managersTitleTextView,
      @NonNull MotionToolbarLayout motionLayout, @NonNull LeagueLimitsPreviewBinding playerPerClubRow,
      @NonNull View privateLeagueSeparator, @NonNull TextView privateLeagueTextView,
      @NonNull RelativeLayout rootRelativeLayout, @NonNull TextView rulesTitleTextView,
      @NonNull NestedScrollView scrollView, @NonNull View separatorView,
      @NonNull LeagueLimitsPreviewBinding squadLimitRow,
      @NonNull StatsValueBinding startingBudgetRow,
      @NonNull StatsValueBinding startingPlayersRow, @NonNull TextView titleTextView) {
    this.rootLayout = rootView;
    this.achievementBonusRow = achievementBonusRow;
    this.appBarLayout = appBarLayout;
    this.backIconImageView = backIconImageView;
    this.backgroundBlurredImageView = backgroundBlurredImageView;
    this.battlesGroup = battlesGroup;
    this.battlesList = battlesList;
    this.battlesTitleTextView = battlesTitleTextView;
    this.collapsedLayout = collapsedLayout;
    this.competitionImageView = competitionImageView;
    this.descriptionGroup = descriptionGroup;
    this.descriptionSpacingView = descriptionSpacingView;
    this.editLeagueSettingsLayout = editLeagueSettingsLayout;
    this.editLeagueSettingsTextView = editLeagueSettingsTextView;
    this.expandedLayout = expandedLayout;
    this.gradientView = gradientView;
    this.leagueDescriptionCollapsibleTextView = leagueDescriptionCollapsibleTextView;
    this.leagueDescriptionTextView = leagueDescriptionTextView;
    this.leagueImageCardView = leagueImageCardView;
    this.leagueImageView = leagueImageView;
    this.leagueNameTextView = leagueNameTextView;
    this.leagueSetupTitleTextView = leagueSetupTitleTextView;
    this.leagueStartDateTextView = leagueStartDateTextView;
    this.leaveLeagueSettingsLayout = leaveLeagueSettingsLayout;
    this.leaveLeagueSettingsTextView = leaveLeagueSettingsTextView;
    this.managerImagesLayout = managerImagesLayout;
    this.managersCountTextView = managersCountTextView;
    this.managersGroup = managersGroup;
    this.managersList = managersList;
    this.managersTitleTextView = managersTitleTextView;
    this.motionLayout = motionLayout;
    this.playerPerClubRow = playerPerClubRow;
    this.privateLeagueSeparator = privateLeagueSeparator;
    this.privateLeagueTextView = privateLeagueTextView;
    this.rootRelativeLayout = rootRelativeLayout;
    this.rulesTitleTextView = rulesTitleTextView;
    this.scrollView = scrollView;
    this.separatorView = separatorView;
    this.squadLimitRow = squadLimitRow;
    this.startingBudgetRow = startingBudgetRow;
    this.startingPlayersRow = startingPlayersRow;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
    return rootLayout;
  }

  @NonNull
  public static LeagueProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params from, so
    // layout attributes on the root tag are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given. The parent only supplies layout
    // params, and attaching happens below, so bind always receives the inflated root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_league_profile, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must not be null or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere from the same layout. Its root must be a
   * RelativeLayout that contains every id checked below.
   */
  @NonNull
  public static LeagueProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block ends in a return, so the only way past it is a break. Every break follows an
    // assignment to id, which is what lets the throw below read id without an initial value.
    missingId: {
      id = R.id.achievement_bonus_layout;
      // Found as a plain View and then bound, because this row is exposed through its own binding
      // type rather than as a view.
      View achievementBonusRow = ViewBindings.findChildViewById(rootView, id);
      if (achievementBonusRow == null) {
        break missingId;
      }
      // The nested bind runs as soon as the row is found, before any later lookup in this method.
      LeagueLimitsPreviewBinding achievementBonusRowBinding = LeagueLimitsPreviewBinding.bind(achievementBonusRow);

      id = R.id.app_bar_layout;
      // findChildViewById is generic, so its result is cast to the declared type. A view of
      // another class under this id fails with ClassCastException, not with the missing-id
      // message.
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

      id = R.id.battles_group;
      Group battlesGroup = ViewBindings.findChildViewById(rootView, id);
      if (battlesGroup == null) {
        break missingId;
      }

      id = R.id.battles_list;
      RecyclerView battlesList = ViewBindings.findChildViewById(rootView, id);
      if (battlesList == null) {
        break missingId;
      }

      id = R.id.battles_title_text_view;
      TextView battlesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (battlesTitleTextView == null) {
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

      id = R.id.description_group;
      Group descriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGroup == null) {
        break missingId;
      }

      id = R.id.description_spacing_view;
      View descriptionSpacingView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSpacingView == null) {
        break missingId;
      }

      id = R.id.edit_league_settings_layout;
      FrameLayout editLeagueSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLeagueSettingsLayout == null) {
        break missingId;
      }

      id = R.id.edit_league_settings_text_view;
      TextView editLeagueSettingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (editLeagueSettingsTextView == null) {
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

      id = R.id.league_description_collapsible_text_view;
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

      id = R.id.leave_league_settings_layout;
      FrameLayout leaveLeagueSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveLeagueSettingsLayout == null) {
        break missingId;
      }

      id = R.id.leave_league_settings_text_view;
      TextView leaveLeagueSettingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (leaveLeagueSettingsTextView == null) {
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

      id = R.id.managers_group;
      Group managersGroup = ViewBindings.findChildViewById(rootView, id);
      if (managersGroup == null) {
        break missingId;
      }

      id = R.id.managers_list;
      RecyclerView managersList = ViewBindings.findChildViewById(rootView, id);
      if (managersList == null) {
        break missingId;
      }

      id = R.id.managers_title_text_view;
      TextView managersTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (managersTitleTextView == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionToolbarLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.player_per_club_layout;
      View playerPerClubRow = ViewBindings.findChildViewById(rootView, id);
      if (playerPerClubRow == null) {
        break missingId;
      }
      LeagueLimitsPreviewBinding playerPerClubRowBinding = LeagueLimitsPreviewBinding.bind(playerPerClubRow);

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

      // This is a cast of the root, not a search. The root itself must be a RelativeLayout, and a
      // root of another type passes the first 33 lookups before failing here with
      // ClassCastException.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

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

      // The resource name here has no underscore between squad and limit, so it does not match the
      // field name word for word.
      id = R.id.squadlimit_layout;
      View squadLimitRow = ViewBindings.findChildViewById(rootView, id);
      if (squadLimitRow == null) {
        break missingId;
      }
      LeagueLimitsPreviewBinding squadLimitRowBinding = LeagueLimitsPreviewBinding.bind(squadLimitRow);

      id = R.id.starting_budget_layout;
      View startingBudgetRow = ViewBindings.findChildViewById(rootView, id);
      if (startingBudgetRow == null) {
        break missingId;
      }
      StatsValueBinding startingBudgetRowBinding = StatsValueBinding.bind(startingBudgetRow);

      id = R.id.starting_players_layout;
      View startingPlayersRow = ViewBindings.findChildViewById(rootView, id);
      if (startingPlayersRow == null) {
        break missingId;
      }
      StatsValueBinding startingPlayersRowBinding = StatsValueBinding.bind(startingPlayersRow);

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all 40 lookups found a view. The root is cast again and its value is
      // also passed as rootRelativeLayout, so both root fields hold the same object.
      return new LeagueProfileBinding((RelativeLayout) rootView, achievementBonusRowBinding,
          appBarLayout, backIconImageView, backgroundBlurredImageView, battlesGroup, battlesList,
          battlesTitleTextView, collapsedLayout, competitionImageView, descriptionGroup,
          descriptionSpacingView, editLeagueSettingsLayout, editLeagueSettingsTextView,
          expandedLayout, gradientView, leagueDescriptionCollapsibleTextView,
          leagueDescriptionTextView, leagueImageCardView, leagueImageView, leagueNameTextView,
          leagueSetupTitleTextView, leagueStartDateTextView, leaveLeagueSettingsLayout,
          leaveLeagueSettingsTextView, managerImagesLayout, managersCountTextView, managersGroup,
          managersList, managersTitleTextView, motionLayout, playerPerClubRowBinding,
          privateLeagueSeparator, privateLeagueTextView, rootRelativeLayout, rulesTitleTextView,
          scrollView, separatorView, squadLimitRowBinding, startingBudgetRowBinding,
          startingPlayersRowBinding, titleTextView);
    }
    // Worked case: if the scroll view is absent, id still holds R.id.scroll_view when the break
    // leaves the block, and the message ends with that id's full resource name. Ids after it are
    // never examined, so only the first missing view is reported per run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
