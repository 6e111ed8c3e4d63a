/*
 * Binds the create-new-league screen layout to typed references: one public final field per view
 * the form needs, plus the private root. Callers get an instance from inflate, which inflates
 * R.layout.activity_create_new_league and hands the result to bind, or from bind directly when the
 * view tree already exists. bind resolves every required id in a fixed order and calls the private
 * constructor only if all of them are found, so a constructed binding never holds a null field.
 * The first id that cannot be found stops the lookup and is reported in a NullPointerException by
 * its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of one inflated copy of the layout. The fields are final and set once in the
 * constructor, so a binding built on one view tree keeps pointing at that tree; a new tree needs a
 * new call to bind.
 */
public final class CreateNewLeagueBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which fulfils the ViewBinding contract; it is the
   * same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView achievementBonusIconImageView;

  @NonNull
  public final TextView achievementBonusLabelTextView;

  @NonNull
  public final SwitchCompat achievementBonusSwitchCompat;

  @NonNull
  public final ImageView backIconImageView;

  /**
   * The binding only locates this RecyclerView; nothing here sets an adapter on it.
   */
  @NonNull
  public final RecyclerView competitionOptionsList;

  @NonNull
  public final TextView competitionTextView;

  /**
   * Typed as TextView, so through this field only the TextView API is available; click handling is
   * attached with setOnClickListener like on any view.
   */
  @NonNull
  public final TextView createLeagueButton;

  @NonNull
  public final ConstraintLayout createLeagueFormLayout;

  /**
   * A NestedScrollView accepts a single direct child, so further scrolling form content has to sit
   * inside a container rather than beside that child.
   */
  @NonNull
  public final NestedScrollView createLeagueScrollView;

  @NonNull
  public final ConstraintLayout createNewLeagueHeaderLayout;

  @NonNull
  public final TextView createNewLeagueTextView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing this
   * one view shows or hides the whole custom-settings block at once.
   */
  @NonNull
  public final Group customSettingsGroup;

  @NonNull
  public final TextView customSettingsLabelTextView;

  @NonNull
  public final ImageView customSettingsRevealIndicatorImageView;

  @NonNull
  public final ImageView defaultImageView;

  /**
   * Text is read from this edit field, while hint and error display belong to the API of the
   * enclosing TextInputLayout held in descriptionTextInputLayout.
   */
  @NonNull
  public final TextInputEditText descriptionEditText;

  @NonNull
  public final TextView descriptionHelpTextView;

  @NonNull
  public final TextInputLayout descriptionTextInputLayout;

  @NonNull
  public final RadioButton drawRadioButton;

  /**
   * Typed as a plain View, so any view class carrying this id passes the lookup in bind.
   */
  @NonNull
  public final View headerLineView;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final TextInputEditText leagueNameEditText;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  @NonNull
  public final CardView newLeagueImageContainerCardView;

  @NonNull
  public final ImageView newLeagueImageView;

  @NonNull
  public final RadioButton noTeamRadioButton;

  @NonNull
  public final ImageView playerLimitPerClubIconImageView;

  @NonNull
  public final TextView playerLimitPerClubLabelTextView;

  @NonNull
  public final SeekBar playerLimitPerClubSeekBar;

  @NonNull
  public final TextView playerLimitPerClubValueTextView;

  @NonNull
  public final ImageView plusImageView;

  @NonNull
  public final ImageView privacyInfoIconImageView;

  @NonNull
  public final TextView privacyLabelTextView;

  /**
   * A RadioGroup keeps at most one of its direct RadioButton children checked; the buttons are
   * also exposed as separate fields, so the checked one can be compared by id.
   */
  @NonNull
  public final RadioGroup privacyOptionsRadioGroup;

  @NonNull
  public final RadioButton privateLeagueRadioButton;

  @NonNull
  public final RadioButton publicLeagueRadioButton;

  /**
   * Like customSettingsGroup, this Group changes the visibility of all its referenced views
   * together.
   */
  @NonNull
  public final Group squadLimitGroup;

  @NonNull
  public final ImageView squadLimitIconImageView;

  @NonNull
  public final TextView squadLimitLabelTextView;

  @NonNull
  public final SeekBar squadLimitSeekBar;

  @NonNull
  public final TextView squadLimitValueTextView;

  @NonNull
  public final Group startingTeamGroup;

  @NonNull
  public final ImageView startingTeamInfoIconImageView;

  @NonNull
  public final TextView startingTeamLabelTextView;

  /**
   * Exposed as its own field so a checked-change listener can be attached to the group as a whole
   * instead of to each radio button.
   */
  @NonNull
  public final RadioGroup startingTeamOptionsRadioGroup;

  /**
   * Private, so bind is the only way to create a binding. The constructor only stores references
   * and does no lookups, relying on bind to have checked each argument for null first.
   */
  private CreateNewLeagueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView achievementBonusIconImageView,
      @NonNull TextView achievementBonusLabelTextView,
      @NonNull SwitchCompat achievementBonusSwitchCompat, @NonNull ImageView backIconImageView,
      @NonNull RecyclerView competitionOptionsList, @NonNull TextView competitionTextView,
      @NonNull TextView createLeagueButton, @NonNull ConstraintLayout createLeagueFormLayout,
      @NonNull NestedScrollView createLeagueScrollView,
      @NonNull ConstraintLayout createNewLeagueHeaderLayout,
      @NonNull TextView createNewLeagueTextView, @NonNull Group customSettingsGroup,
      @NonNull TextView customSettingsLabelTextView,
      @NonNull ImageView customSettingsRevealIndicatorImageView,
      @NonNull ImageView defaultImageView, @NonNull TextInputEditText descriptionEditText,
      @NonNull TextView descriptionHelpTextView,
      @NonNull TextInputLayout descriptionTextInputLayout, @NonNull RadioButton drawRadioButton,
      @NonNull View headerLineView, @NonNull ConstraintLayout imageLayout,
      @NonNull TextInputEditText leagueNameEditText, @NonNull TextInputLayout nameTextInputLayout,
      @NonNull CardView newLeagueImageContainerCardView, @NonNull ImageView newLeagueImageView,
      @NonNull RadioButton noTeamRadioButton, @NonNull ImageView playerLimitPerClubIconImageView,
      @NonNull TextView playerLimitPerClubLabelTextView,
      @NonNull SeekBar playerLimitPerClubSeekBar,
      @NonNull TextView playerLimitPerClubValueTextView, @NonNull ImageView plusImageView,
      @NonNull ImageView privacyInfoIconImageView, @NonNull TextView privacyLabelTextView,
      @NonNull RadioGroup privacyOptionsRadioGroup,
      @NonNull RadioButton privateLeagueRadioButton,
      @NonNull RadioButton publicLeagueRadioButton, @NonNull Group squadLimitGroup,
      @NonNull ImageView squadLimitIconImageView, @NonNull TextView squadLimitLabelTextView,
      @NonNull SeekBar squadLimitSeekBar, @NonNull TextView squadLimitValueTextView,
      @NonNull Group startingTeamGroup, @NonNull ImageView startingTeamInfoIconImageView,
      @NonNull TextView startingTeamLabelTextView,
      @NonNull RadioGroup startingTeamOptionsRadioGroup) {
    this.rootView = rootView;
    this.achievementBonusIconImageView = achievementBonusIconImageView;
    this.achievementBonusLabelTextView = achievementBonusLabelTextView;
    this.achievementBonusSwitchCompat = achievementBonusSwitchCompat;
    this.backIconImageView = backIconImageView;
    this.competitionOptionsList = competitionOptionsList;
    this.competitionTextView = competitionTextView;
    this.createLeagueButton = createLeagueButton;
    this.createLeagueFormLayout = createLeagueFormLayout;
    this.createLeagueScrollView = createLeagueScrollView;
    this.createNewLeagueHeaderLayout = createNewLeagueHeaderLayout;
    this.createNewLeagueTextView = createNewLeagueTextView;
    this.customSettingsGroup = customSettingsGroup;
    this.customSettingsLabelTextView = customSettingsLabelTextView;
    this.customSettingsRevealIndicatorImageView = customSettingsRevealIndicatorImageView;
    this.defaultImageView = defaultImageView;
    this.descriptionEditText = descriptionEditText;
    this.descriptionHelpTextView = descriptionHelpTextView;
    this.descriptionTextInputLayout = descriptionTextInputLayout;
    this.drawRadioButton = drawRadioButton;
    this.headerLineView = headerLineView;
    this.imageLayout = imageLayout;
    this.leagueNameEditText = leagueNameEditText;
    this.nameTextInputLayout = nameTextInputLayout;
    this.newLeagueImageContainerCardView = newLeagueImageContainerCardView;
    this.newLeagueImageView = newLeagueImageView;
    this.noTeamRadioButton = noTeamRadioButton;
    this.playerLimitPerClubIconImageView = playerLimitPerClubIconImageView;
    this.playerLimitPerClubLabelTextView = playerLimitPerClubLabelTextView;
    this.playerLimitPerClubSeekBar = playerLimitPerClubSeekBar;
    this.playerLimitPerClubValueTextView = playerLimitPerClubValueTextView;
    this.plusImageView = plusImageView;
    this.privacyInfoIconImageView = privacyInfoIconImageView;
    this.privacyLabelTextView = privacyLabelTextView;
    this.privacyOptionsRadioGroup = privacyOptionsRadioGroup;
    this.privateLeagueRadioButton = privateLeagueRadioButton;
    this.publicLeagueRadioButton = publicLeagueRadioButton;
    this.squadLimitGroup = squadLimitGroup;
    this.squadLimitIconImageView = squadLimitIconImageView;
    this.squadLimitLabelTextView = squadLimitLabelTextView;
    this.squadLimitSeekBar = squadLimitSeekBar;
    this.squadLimitValueTextView = squadLimitValueTextView;
    this.startingTeamGroup = startingTeamGroup;
    this.startingTeamInfoIconImageView = startingTeamInfoIconImageView;
    this.startingTeamLabelTextView = startingTeamLabelTextView;
    this.startingTeamOptionsRadioGroup = startingTeamOptionsRadioGroup;
  }

  /**
   * Returns the ConstraintLayout passed to bind; after an inflate with attachToParent false, this
   * is the view to hand to setContentView or to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_* attributes are not resolved against a container; this
   * suits a root that becomes an activity's content view.
   */
  @NonNull
  public static CreateNewLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView.
   */
  @NonNull
  public static CreateNewLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent create matching layout parameters
    // for the root. LayoutInflater then returns the layout's own top view rather than the parent,
    // and that top view is what bind requires.
    View root = inflater.inflate(R.layout.activity_create_new_league, parent, false);
    // Attaching is done here, apart from the inflate call, so root stays the layout's top view
    // whether or not it is added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the inflated layout lacks any of the required ids.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView and stops at the first one that is absent. Each
   * result is assigned to a variable of the field's declared type, so a view of an incompatible
   * class under a matching id raises ClassCastException rather than NullPointerException. rootView
   * itself must be a ConstraintLayout for the cast when the binding is built.
   */
  @NonNull
  public static CreateNewLeagueBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed,
    // which the error message below reads.
    int id;
    // The labeled block acts as a forward jump: every break missingId skips the constructor call
    // and falls through to the throw. The success path returns from inside the block, so the code
    // after it runs only on failure.
    missingId: {
      // Lookups run in alphabetical order of the resource names. If both draw_radio_button and
      // squad_limit_seek_bar were absent, the check for draw_radio_button would break first, and
      // only that id would be reported.
      id = R.id.achievement_bonus_icon_image_view;
      ImageView achievementBonusIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (achievementBonusIconImageView == null) {
        break missingId;
      }

      id = R.id.achievement_bonus_label_text_view;
      TextView achievementBonusLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (achievementBonusLabelTextView == null) {
        break missingId;
      }

      id = R.id.achievement_bonus_switch_compat;
      SwitchCompat achievementBonusSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (achievementBonusSwitchCompat == null) {
        break missingId;
      }

      id = R.id.back_icon_image_view;
      ImageView backIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (backIconImageView == null) {
        break missingId;
      }

      id = R.id.competition_options_list;
      RecyclerView competitionOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (competitionOptionsList == null) {
        break missingId;
      }

      id = R.id.competition_text_view;
      TextView competitionTextView = ViewBindings.findChildViewById(rootView, id);
      if (competitionTextView == null) {
        break missingId;
      }

      id = R.id.create_league_button;
      TextView createLeagueButton = ViewBindings.findChildViewById(rootView, id);
      if (createLeagueButton == null) {
        break missingId;
      }

      id = R.id.create_league_form_layout;
      ConstraintLayout createLeagueFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (createLeagueFormLayout == null) {
        break missingId;
      }

      id = R.id.create_league_scroll_view;
      NestedScrollView createLeagueScrollView = ViewBindings.findChildViewById(rootView, id);
      if (createLeagueScrollView == null) {
        break missingId;
      }

      id = R.id.create_new_league_header_layout;
      ConstraintLayout createNewLeagueHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (createNewLeagueHeaderLayout == null) {
        break missingId;
      }

      id = R.id.create_new_league_text_view;
      TextView createNewLeagueTextView = ViewBindings.findChildViewById(rootView, id);
      if (createNewLeagueTextView == null) {
        break missingId;
      }

      // A Group draws nothing itself, yet its id is required like any other; without it the whole
      // binding fails.
      id = R.id.custom_settings_group;
      Group customSettingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (customSettingsGroup == null) {
        break missingId;
      }

      id = R.id.custom_settings_label_text_view;
      TextView customSettingsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (customSettingsLabelTextView == null) {
        break missingId;
      }

      id = R.id.custom_settings_reveal_indicator_image_view;
      ImageView customSettingsRevealIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (customSettingsRevealIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.default_image_view;
      ImageView defaultImageView = ViewBindings.findChildViewById(rootView, id);
      if (defaultImageView == null) {
        break missingId;
      }

      id = R.id.description_edit_text;
      TextInputEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.description_help_text_view;
      TextView descriptionHelpTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHelpTextView == null) {
        break missingId;
      }

      id = R.id.description_text_input_layout;
      TextInputLayout descriptionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextInputLayout == null) {
        break missingId;
      }

      id = R.id.draw_radio_button;
      RadioButton drawRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (drawRadioButton == null) {
        break missingId;
      }

      // Because the variable is a plain View, this lookup fails only when the id is missing, never
      // on the view's class.
      id = R.id.header_line_view;
      View headerLineView = ViewBindings.findChildViewById(rootView, id);
      if (headerLineView == null) {
        break missingId;
      }

      id = R.id.image_layout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.league_name_edit_text;
      TextInputEditText leagueNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (leagueNameEditText == null) {
        break missingId;
      }

      id = R.id.name_text_input_layout;
      TextInputLayout nameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.new_league_image_container_card_view;
      CardView newLeagueImageContainerCardView = ViewBindings.findChildViewById(rootView, id);
      if (newLeagueImageContainerCardView == null) {
        break missingId;
      }

      id = R.id.new_league_image_view;
      ImageView newLeagueImageView = ViewBindings.findChildViewById(rootView, id);
      if (newLeagueImageView == null) {
        break missingId;
      }

      id = R.id.no_team_radio_button;
      RadioButton noTeamRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (noTeamRadioButton == null) {
        break missingId;
      }

      id = R.id.player_limit_per_club_icon_image_view;
      ImageView playerLimitPerClubIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerLimitPerClubIconImageView == null) {
        break missingId;
      }

      id = R.id.player_limit_per_club_label_text_view;
      TextView playerLimitPerClubLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerLimitPerClubLabelTextView == null) {
        break missingId;
      }

      id = R.id.player_limit_per_club_seek_bar;
      SeekBar playerLimitPerClubSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playerLimitPerClubSeekBar == null) {
        break missingId;
      }

      id = R.id.player_limit_per_club_value_text_view;
      TextView playerLimitPerClubValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerLimitPerClubValueTextView == null) {
        break missingId;
      }

      id = R.id.plus_image_view;
      ImageView plusImageView = ViewBindings.findChildViewById(rootView, id);
      if (plusImageView == null) {
        break missingId;
      }

      id = R.id.privacy_info_icon_image_view;
      ImageView privacyInfoIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (privacyInfoIconImageView == null) {
        break missingId;
      }

      id = R.id.privacy_label_text_view;
      TextView privacyLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyLabelTextView == null) {
        break missingId;
      }

      id = R.id.privacy_options_radio_group;
      RadioGroup privacyOptionsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (privacyOptionsRadioGroup == null) {
        break missingId;
      }

      id = R.id.private_league_radio_button;
      RadioButton privateLeagueRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (privateLeagueRadioButton == null) {
        break missingId;
      }

      id = R.id.public_league_radio_button;
      RadioButton publicLeagueRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (publicLeagueRadioButton == null) {
        break missingId;
      }

      id = R.id.squad_limit_group;
      Group squadLimitGroup = ViewBindings.findChildViewById(rootView, id);
      if (squadLimitGroup == null) {
        break missingId;
      }

      id = R.id.squad_limit_icon_image_view;
      ImageView squadLimitIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (squadLimitIconImageView == null) {
        break missingId;
      }

      id = R.id.squad_limit_label_text_view;
      TextView squadLimitLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (squadLimitLabelTextView == null) {
        break missingId;
      }

      id = R.id.squad_limit_seek_bar;
      SeekBar squadLimitSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (squadLimitSeekBar == null) {
        break missingId;
      }

      id = R.id.squad_limit_value_text_view;
      TextView squadLimitValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (squadLimitValueTextView == null) {
        break missingId;
      }

      id = R.id.starting_team_group;
      Group startingTeamGroup = ViewBindings.findChildViewById(rootView, id);
      if (startingTeamGroup == null) {
        break missingId;
      }

      id = R.id.starting_team_info_icon_image_view;
      ImageView startingTeamInfoIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (startingTeamInfoIconImageView == null) {
        break missingId;
      }

      id = R.id.starting_team_label_text_view;
      TextView startingTeamLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (startingTeamLabelTextView == null) {
        break missingId;
      }

      id = R.id.starting_team_options_radio_group;
      RadioGroup startingTeamOptionsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (startingTeamOptionsRadioGroup == null) {
        break missingId;
      }

      // Reached only after all the lookups above returned non-null. The cast of rootView is the
      // one step here that can still fail, with ClassCastException, if the layout's root is not a
      // ConstraintLayout.
      return new CreateNewLeagueBinding((ConstraintLayout) rootView, achievementBonusIconImageView,
          achievementBonusLabelTextView, achievementBonusSwitchCompat, backIconImageView,
          competitionOptionsList, competitionTextView, createLeagueButton, createLeagueFormLayout,
          createLeagueScrollView, createNewLeagueHeaderLayout, createNewLeagueTextView,
          customSettingsGroup, customSettingsLabelTextView, customSettingsRevealIndicatorImageView,
          defaultImageView, descriptionEditText, descriptionHelpTextView, descriptionTextInputLayout,
          drawRadioButton, headerLineView, imageLayout, leagueNameEditText, nameTextInputLayout,
          newLeagueImageContainerCardView, newLeagueImageView, noTeamRadioButton,
          playerLimitPerClubIconImageView, playerLimitPerClubLabelTextView,
          playerLimitPerClubSeekBar, playerLimitPerClubValueTextView, plusImageView,
          privacyInfoIconImageView, privacyLabelTextView, privacyOptionsRadioGroup,
          privateLeagueRadioButton, publicLeagueRadioButton, squadLimitGroup,
          squadLimitIconImageView, squadLimitLabelTextView, squadLimitSeekBar,
          squadLimitValueTextView, startingTeamGroup, startingTeamInfoIconImageView,
          startingTeamLabelTextView, startingTeamOptionsRadioGroup);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable; it throws Resources.NotFoundException if rootView's resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise: callers get either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
