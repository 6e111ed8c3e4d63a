/*
 * Wires PlayerProfileMenu to its inflated layout. It finds the scout label and the scout and share
 * containers by id, attaches debounced click listeners that call the menu's two click handlers,
 * and resolves two colors and three strings from resources. unbind removes the view references and
 * listeners and may run only once.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

public class PlayerProfileMenu_ViewBinding implements Unbinder {
  private PlayerProfileMenu target;

  /**
   * The clicked views are kept here so unbind can remove their listeners, including the share
   * container, which has no field on the target.
   */
  private View viewAddRemoveScoutListLayout;

  private View viewShareLayout;

  @UiThread
  public PlayerProfileMenu_ViewBinding(final PlayerProfileMenu target, View source) {
    this.target = target;

    View view;
    target.mAddRemoveScoutList = Utils.findRequiredViewAsType(source, R.id.ptv_scout_list_add_remove, "field 'mAddRemoveScoutList'", TextView.class);
    // Required lookups fail the whole binding when an id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.layout_add_to_scout_list, "field 'mAddRemoveScoutListLayout' and method 'onClickAddRemoveScoutListLayout'");
    target.mAddRemoveScoutListLayout = Utils.castView(view, R.id.layout_add_to_scout_list, "field 'mAddRemoveScoutListLayout'", RelativeLayout.class);
    viewAddRemoveScoutListLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddRemoveScoutListLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onClickShareLayout'");
    viewShareLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareLayout();
      }
    });

    // Colors come through ContextCompat and strings through the source view's resources, so both
    // follow that view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.greenColor = ContextCompat.getColor(context, R.color.carribean_green_color);
    target.playerProfileMenuColor = ContextCompat.getColor(context, R.color.player_profile_detail_team_color);
    target.addToScoutList = res.getString(R.string.scout_list_add_player);
    target.removeFromScoutList = res.getString(R.string.scout_list_remove_player);
    target.cannotDoItRightNow = res.getString(R.string.cant_do_it_right_now);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerProfileMenu target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddRemoveScoutList = null;
    target.mAddRemoveScoutListLayout = null;

    viewAddRemoveScoutListLayout.setOnClickListener(null);
    viewAddRemoveScoutListLayout = null;
    viewShareLayout.setOnClickListener(null);
    viewShareLayout = null;
  }
}
