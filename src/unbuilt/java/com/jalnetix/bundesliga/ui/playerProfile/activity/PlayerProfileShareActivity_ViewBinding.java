/*
 * Connects the sixteen view fields of PlayerProfileShareActivity to views in a source view and
 * loads two strings for sharing from resources. mShareView must be a ShareMenuView, the two frames
 * must be FrameLayouts and contentContainer must be a RelativeLayout. No click handlers are bound,
 * so beyond the target this class keeps no state, and unbind only has to null the sixteen fields.
 * Lookups run in the order listed; the first missing id or mismatched type throws with the field's
 * name and leaves the fields after it unset.
 */
package com.jalnetix.bundesliga.ui.playerProfile.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.management.custom_view.ShareMenuView;

import butterknife.internal.Utils;

public class PlayerProfileShareActivity_ViewBinding implements Unbinder {
  private PlayerProfileShareActivity target;

  @UiThread
  public PlayerProfileShareActivity_ViewBinding(PlayerProfileShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both presence and class, so changing any of these ids or view
    // types in the layout fails here at bind time rather than at first use.
    target.mShareView = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'mShareView'", ShareMenuView.class);
    target.playerImg = Utils.findRequiredViewAsType(source, R.id.player_img, "field 'playerImg'", ImageView.class);
    target.teamImg = Utils.findRequiredViewAsType(source, R.id.img_team, "field 'teamImg'", ImageView.class);
    target.txtPlayerName = Utils.findRequiredViewAsType(source, R.id.txt_player_name, "field 'txtPlayerName'", TextView.class);
    target.txtPlayerLastName = Utils.findRequiredViewAsType(source, R.id.txt_player_last_name, "field 'txtPlayerLastName'", TextView.class);
    target.txtShirtNumber = Utils.findRequiredViewAsType(source, R.id.txt_shirt_number, "field 'txtShirtNumber'", TextView.class);
    target.txtPlayerPosition = Utils.findRequiredViewAsType(source, R.id.txt_player_position, "field 'txtPlayerPosition'", TextView.class);
    target.txtAvgPoints = Utils.findRequiredViewAsType(source, R.id.txt_average_points, "field 'txtAvgPoints'", TextView.class);
    target.txtAppearances = Utils.findRequiredViewAsType(source, R.id.txt_appearances, "field 'txtAppearances'", TextView.class);
    target.txtFirstTeam = Utils.findRequiredViewAsType(source, R.id.txt_first_team, "field 'txtFirstTeam'", TextView.class);
    target.txtYellowCards = Utils.findRequiredViewAsType(source, R.id.txt_yellow_cards_action, "field 'txtYellowCards'", TextView.class);
    target.txtGoals = Utils.findRequiredViewAsType(source, R.id.txt_goals_action, "field 'txtGoals'", TextView.class);
    target.txtAssists = Utils.findRequiredViewAsType(source, R.id.txt_assists_action, "field 'txtAssists'", TextView.class);
    target.framePosition = Utils.findRequiredViewAsType(source, R.id.frame_player_position, "field 'framePosition'", FrameLayout.class);
    target.frameShirtNumber = Utils.findRequiredViewAsType(source, R.id.frame_shirt_num, "field 'frameShirtNumber'", FrameLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentContainer'", RelativeLayout.class);
    // selectAppToShare and appNotInstalled are taken from the source view's context and are not
    // cleared by unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.selectAppToShare = res.getString(R.string.select_app_to_share);
    target.appNotInstalled = res.getString(R.string.app_is_not_installed);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerProfileShareActivity target = this.target;
    // A second unbind throws because the first one nulled target. The fields are cleared through
    // the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareView = null;
    target.playerImg = null;
    target.teamImg = null;
    target.txtPlayerName = null;
    target.txtPlayerLastName = null;
    target.txtShirtNumber = null;
    target.txtPlayerPosition = null;
    target.txtAvgPoints = null;
    target.txtAppearances = null;
    target.txtFirstTeam = null;
    target.txtYellowCards = null;
    target.txtGoals = null;
    target.txtAssists = null;
    target.framePosition = null;
    target.frameShirtNumber = null;
    target.contentContainer = null;
  }
}
