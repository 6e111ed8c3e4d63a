/*
 * Looks up ten views under source by resource id and hands them to LeagueAdminActivity: two are
 * stored in the activity's view fields, and nine get listeners that forward to the activity's
 * handler methods. One string resource is also copied into the activity. Each view that gets a
 * listener is also kept in a private field here, so unbind, called after the constructor and only
 * once, can detach the listeners and clear the activity's view fields.
 */
package com.jalnetix.bundesliga.modules.league.admin;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.ui.common.view.TypefaceTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Attaches the admin screen's views and click handlers to LeagueAdminActivity. unbind detaches
 * them again.
 */
public final class LeagueAdminActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value marks the binding as already
   * cleared.
   */
  private LeagueAdminActivity target;

  /**
   * Bound views are kept here so that unbind can remove their listeners.
   */
  private View unlockUsersBtn;

  /**
   * Cast to CompoundButton both when its listener is attached and when it is removed, so the view
   * with this id must be a CompoundButton or both casts throw ClassCastException.
   */
  private View leaguePrivacySwitch;

  private View changeImageBtn;

  private View changeImageBtnSecond;

  private View changeLeagueNameBtn;

  private View manageUsersBtn;

  private View exitLeagueBtn;

  private View resetLeagueBtn;

  private View resetTeamsBtn;

  @UiThread
  public LeagueAdminActivity_ViewBinding(final LeagueAdminActivity target, View source) {
    this.target = target;

    // Reused for each lookup, so every listener-bearing view is copied into its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, 2131365118, "method 'onUnlockUserClick'");
    // The same view is both the btnLockUnlockUsers field and the target for onUnlockUserClick.
    target.btnLockUnlockUsers = Utils.castView(view, 2131365118, "field 'btnLockUnlockUsers'", TypefaceTextView.class);
    unlockUsersBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockUserClick();
      }
    });
    // This view gets no listener and is not kept, so unbind only clears the field.
    target.btnSetMaxPlayersPerClub = Utils.findRequiredViewAsType(source, 2131364479, "field 'btnSetMaxPlayersPerClub'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, 2131363380, "method 'onLeaguePrivacySettingChanged'");
    leaguePrivacySwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Passes the new checked state to the handler; the click handlers below get no arguments,
        // and the clicked view p0 is ignored.
        target.onLeaguePrivacySettingChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, 2131363369, "method 'onChangeImageClicked'");
    changeImageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeImageClicked();
      }
    });
    // A second view calls the same onChangeImageClicked handler.
    view = Utils.findRequiredView(source, 2131363367, "method 'onChangeImageClicked'");
    changeImageBtnSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeImageClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363368, "method 'onChangeLeagueNameClick'");
    changeLeagueNameBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeLeagueNameClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363372, "method 'onManageUsersClick'");
    manageUsersBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageUsersClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363370, "method 'onExitLeagueClick'");
    exitLeagueBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitLeagueClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363382, "method 'onResetLeagueClick'");
    resetLeagueBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetLeagueClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363316, "method 'onResetTeamsCLick'");
    resetTeamsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetTeamsCLick();
      }
    });
    // The explanation text is read once, at bind time, from the source view's resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Not cleared by unbind, since it holds a string rather than a view.
    target.mPermissionExplanation = res.getString(2131886465);
  }

  @Override
  public void unbind() {
    LeagueAdminActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btnLockUnlockUsers = null;
    target.btnSetMaxPlayersPerClub = null;
    // Removing the listeners drops the anonymous handlers, which capture the activity.
    unlockUsersBtn.setOnClickListener(null);
    unlockUsersBtn = null;
    ((CompoundButton) leaguePrivacySwitch).setOnCheckedChangeListener(null);
    leaguePrivacySwitch = null;
    changeImageBtn.setOnClickListener(null);
    changeImageBtn = null;
    changeImageBtnSecond.setOnClickListener(null);
    changeImageBtnSecond = null;
    changeLeagueNameBtn.setOnClickListener(null);
    changeLeagueNameBtn = null;
    manageUsersBtn.setOnClickListener(null);
    manageUsersBtn = null;
    exitLeagueBtn.setOnClickListener(null);
    exitLeagueBtn = null;
    resetLeagueBtn.setOnClickListener(null);
    resetLeagueBtn = null;
    resetTeamsBtn.setOnClickListener(null);
    resetTeamsBtn = null;
  }
}
