/*
 * Binds activity_league_admin, a ConstraintLayout root that holds switches, a SeekBar, images,
 * plain Views, text labels and an included progress layout. inflate builds the tree and passes it
 * to bind. bind resolves the 25 children in the order the fields are declared, and wraps
 * progress_layout in its own ProgressLayoutBinding. A missing child stops bind with a
 * NullPointerException naming its id; otherwise the constructor stores every reference in a final
 * field that callers read directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_league_admin as LeagueAdminActivity reads them.
 */
public final class LeagueAdminBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like the manage users, exit league, reset league and reset teams fields.
   * Callers therefore reach only View methods, such as click listeners and visibility, without
   * casting.
   */
  @NonNull
  public final View maxPlayersFromSameClub;

  @NonNull
  public final TextView unlockMatchdayPoints;

  @NonNull
  public final TextView maxPlayersFromSameClubValue;

  @NonNull
  public final TextView maxPlayersFromSameClubTitle;

  /**
   * A SwitchCompat, as are the bonus money and public switches. The lookup fails with a
   * ClassCastException if the view under this id is a different class.
   */
  @NonNull
  public final SwitchCompat leagueSettingsClubLimitSwitch;

  /**
   * The SeekBar, its value TextView and its LinearLayout container are separate references. None
   * is derived from another, so each must exist under its own id.
   */
  @NonNull
  public final SeekBar clubLimitSeekBar;

  @NonNull
  public final TextView leagueSettingsClubLimitValue;

  @NonNull
  public final LinearLayout clubLimitSeekBarLayout;

  /**
   * The search covers the whole tree under the root, not just direct children, so this ImageView
   * is found even when nested inside a toolbar container.
   */
  @NonNull
  public final ImageView toolbarBackBtn;

  @NonNull
  public final SwitchCompat leagueSettingsBonusMoneySwitch;

  @NonNull
  public final ImageView leagueSettingsCoverImage;

  @NonNull
  public final ImageView leagueSettingsChangeImage;

  @NonNull
  public final TextView leagueSettingsChangeName;

  @NonNull
  public final View leagueSettingsManageUsers;

  @NonNull
  public final View leagueSettingsExitLeague;

  @NonNull
  public final SwitchCompat leagueSettingsPublicSwitch;

  @NonNull
  public final View leagueSettingsResetLeague;

  @NonNull
  public final View leagueSettingsResetTeams;

  /**
   * Not a view but a nested binding. bind finds the included root under progress_layout and passes
   * it to ProgressLayoutBinding.bind, so callers reach the inner views through this field and the
   * raw View is not kept.
   */
  @NonNull
  public final ProgressLayoutBinding progressLayout;

  @NonNull
  public final TextView leagueSettingsName;

  @NonNull
  public final TextView leagueSettingsBonusMoneyStatus;

  @NonNull
  public final TextView leagueSettingsBonusAchievementsTitle;

  @NonNull
  public final LinearLayout leagueSettingsBonusAchievementsRoot;

  @NonNull
  public final TextView leagueSettingsPublicTitle;

  @NonNull
  public final TextView leagueSettingsPublicDescription;

  /**
   * Every parameter is required to be non-null. bind satisfies that by checking each lookup, and
   * the nested binding is passed in already built.
   */
  private LeagueAdminBinding(@NonNull ConstraintLayout rootView, @NonNull View maxPlayersFromSameClub, @NonNull TextView unlockMatchdayPoints, @NonNull TextView maxPlayersFromSameClubValue, @NonNull TextView maxPlayersFromSameClubTitle, @NonNull SwitchCompat leagueSettingsClubLimitSwitch, @NonNull SeekBar clubLimitSeekBar, @NonNull TextView leagueSettingsClubLimitValue, @NonNull LinearLayout clubLimitSeekBarLayout, @NonNull ImageView toolbarBackBtn, @NonNull SwitchCompat leagueSettingsBonusMoneySwitch, @NonNull ImageView leagueSettingsCoverImage, @NonNull ImageView leagueSettingsChangeImage, @NonNull TextView leagueSettingsChangeName, @NonNull View leagueSettingsManageUsers, @NonNull View leagueSettingsExitLeague, @NonNull SwitchCompat leagueSettingsPublicSwitch, @NonNull View leagueSettingsResetLeague, @NonNull View leagueSettingsResetTeams, @NonNull ProgressLayoutBinding progressLayout, @NonNull TextView leagueSettingsName, @NonNull TextView leagueSettingsBonusMoneyStatus, @NonNull TextView leagueSettingsBonusAchievementsTitle, @NonNull LinearLayout leagueSettingsBonusAchievementsRoot, @NonNull TextView leagueSettingsPublicTitle, @NonNull TextView leagueSettingsPublicDescription) {
    this.rootView = rootView;
    this.maxPlayersFromSameClub = maxPlayersFromSameClub;
    this.unlockMatchdayPoints = unlockMatchdayPoints;
    this.maxPlayersFromSameClubValue = maxPlayersFromSameClubValue;
    this.maxPlayersFromSameClubTitle = maxPlayersFromSameClubTitle;
    this.leagueSettingsClubLimitSwitch = leagueSettingsClubLimitSwitch;
    this.clubLimitSeekBar = clubLimitSeekBar;
    this.leagueSettingsClubLimitValue = leagueSettingsClubLimitValue;
    this.clubLimitSeekBarLayout = clubLimitSeekBarLayout;
    this.toolbarBackBtn = toolbarBackBtn;
    this.leagueSettingsBonusMoneySwitch = leagueSettingsBonusMoneySwitch;
    this.leagueSettingsCoverImage = leagueSettingsCoverImage;
    this.leagueSettingsChangeImage = leagueSettingsChangeImage;
    this.leagueSettingsChangeName = leagueSettingsChangeName;
    this.leagueSettingsManageUsers = leagueSettingsManageUsers;
    this.leagueSettingsExitLeague = leagueSettingsExitLeague;
    this.leagueSettingsPublicSwitch = leagueSettingsPublicSwitch;
    this.leagueSettingsResetLeague = leagueSettingsResetLeague;
    this.leagueSettingsResetTeams = leagueSettingsResetTeams;
    this.progressLayout = progressLayout;
    this.leagueSettingsName = leagueSettingsName;
    this.leagueSettingsBonusMoneyStatus = leagueSettingsBonusMoneyStatus;
    this.leagueSettingsBonusAchievementsTitle = leagueSettingsBonusAchievementsTitle;
    this.leagueSettingsBonusAchievementsRoot = leagueSettingsBonusAchievementsRoot;
    this.leagueSettingsPublicTitle = leagueSettingsPublicTitle;
    this.leagueSettingsPublicDescription = leagueSettingsPublicDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no container layout params, and the caller must place
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false in every case, so that bind always receives the layout's
    // own root. Attaching, when asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_league_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueAdminBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because it is assigned before each search, a break
    // leaves it naming the missing view.
    int id;
    missingId: {
      // Lookups run in field declaration order and stop at the first miss. A layout missing both
      // max_players_from_same_club and league_settings_name therefore reports only
      // max_players_from_same_club.
      id = R.id.max_players_from_same_club;
      View maxPlayersFromSameClub = ViewBindings.findChildViewById(rootView, id);
      if (maxPlayersFromSameClub == null) {
        break missingId;
      }

      id = R.id.unlock_matchday_points;
      TextView unlockMatchdayPoints = ViewBindings.findChildViewById(rootView, id);
      if (unlockMatchdayPoints == null) {
        break missingId;
      }

      id = R.id.max_players_from_same_club_value;
      TextView maxPlayersFromSameClubValue = ViewBindings.findChildViewById(rootView, id);
      if (maxPlayersFromSameClubValue == null) {
        break missingId;
      }

      id = R.id.max_players_from_same_club_title;
      TextView maxPlayersFromSameClubTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxPlayersFromSameClubTitle == null) {
        break missingId;
      }

      id = R.id.league_settings_club_limit_switch;
      // findChildViewById is generic, so the class check happens in this assignment. A plain
      // Switch under this id would throw a ClassCastException here.
      SwitchCompat leagueSettingsClubLimitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsClubLimitSwitch == null) {
        break missingId;
      }

      id = R.id.club_limit_seek_bar;
      SeekBar clubLimitSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (clubLimitSeekBar == null) {
        break missingId;
      }

      id = R.id.league_settings_club_limit_value;
      TextView leagueSettingsClubLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsClubLimitValue == null) {
        break missingId;
      }

      id = R.id.club_limit_seek_bar_layout;
      LinearLayout clubLimitSeekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (clubLimitSeekBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_back_btn;
      ImageView toolbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackBtn == null) {
        break missingId;
      }

      id = R.id.league_settings_bonus_money_switch;
      SwitchCompat leagueSettingsBonusMoneySwitch = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsBonusMoneySwitch == null) {
        break missingId;
      }

      id = R.id.league_settings_cover_image;
      ImageView leagueSettingsCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsCoverImage == null) {
        break missingId;
      }

      id = R.id.league_settings_change_image;
      ImageView leagueSettingsChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsChangeImage == null) {
        break missingId;
      }

      id = R.id.league_settings_change_name;
      TextView leagueSettingsChangeName = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsChangeName == null) {
        break missingId;
      }

      id = R.id.league_settings_manage_users;
      View leagueSettingsManageUsers = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsManageUsers == null) {
        break missingId;
      }

      id = R.id.league_settings_exit_league;
      View leagueSettingsExitLeague = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsExitLeague == null) {
        break missingId;
      }

      id = R.id.league_settings_public_switch;
      SwitchCompat leagueSettingsPublicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsPublicSwitch == null) {
        break missingId;
      }

      id = R.id.league_settings_reset_league;
      View leagueSettingsResetLeague = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsResetLeague == null) {
        break missingId;
      }

      id = R.id.league_settings_reset_teams;
      View leagueSettingsResetTeams = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsResetTeams == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // Fetched as a plain View first, so the null check here reports progress_layout itself
      // before the nested binding inspects its children.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // The wrapped binding replaces the raw View from here on. Lookups for the remaining fields
      // continue only after this call returns.
      ProgressLayoutBinding binding_progressLayout = ProgressLayoutBinding.bind(progressLayout);

      id = R.id.league_settings_name;
      TextView leagueSettingsName = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsName == null) {
        break missingId;
      }

      id = R.id.league_settings_bonus_money_status;
      TextView leagueSettingsBonusMoneyStatus = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsBonusMoneyStatus == null) {
        break missingId;
      }

      id = R.id.league_settings_bonus_achievements_title;
      TextView leagueSettingsBonusAchievementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsBonusAchievementsTitle == null) {
        break missingId;
      }

      id = R.id.league_settings_bonus_achievements_root;
      // The bonus achievements container is a LinearLayout, so callers can add child rows to it
      // with addView.
      LinearLayout leagueSettingsBonusAchievementsRoot = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsBonusAchievementsRoot == null) {
        break missingId;
      }

      id = R.id.league_settings_public_title;
      TextView leagueSettingsPublicTitle = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsPublicTitle == null) {
        break missingId;
      }

      id = R.id.league_settings_public_description;
      TextView leagueSettingsPublicDescription = ViewBindings.findChildViewById(rootView, id);
      if (leagueSettingsPublicDescription == null) {
        break missingId;
      }

      // Arguments are positional, and many share a type (ten TextViews, three SwitchCompats, three
      // ImageViews, five Views). This order must match the constructor's parameters, because
      // swapping two of one type still compiles and silently binds the wrong view.
      return new LeagueAdminBinding((ConstraintLayout) rootView, maxPlayersFromSameClub, unlockMatchdayPoints, maxPlayersFromSameClubValue, maxPlayersFromSameClubTitle, leagueSettingsClubLimitSwitch, clubLimitSeekBar, leagueSettingsClubLimitValue, clubLimitSeekBarLayout, toolbarBackBtn, leagueSettingsBonusMoneySwitch, leagueSettingsCoverImage, leagueSettingsChangeImage, leagueSettingsChangeName, leagueSettingsManageUsers, leagueSettingsExitLeague, leagueSettingsPublicSwitch, leagueSettingsResetLeague, leagueSettingsResetTeams, binding_progressLayout, leagueSettingsName, leagueSettingsBonusMoneyStatus, leagueSettingsBonusAchievementsTitle, leagueSettingsBonusAchievementsRoot, leagueSettingsPublicTitle, leagueSettingsPublicDescription);
    }
    // getResourceName expands the stored id to package:id/entry. For instance, when
    // league_settings_reset_teams is absent, the message ends in id/league_settings_reset_teams.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
