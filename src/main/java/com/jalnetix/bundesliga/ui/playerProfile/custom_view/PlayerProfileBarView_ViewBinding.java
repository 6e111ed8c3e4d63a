/*
 * Fills PlayerProfileBarView's ten view fields, its four colour fields and its score format string
 * from a source view and that view's resources, and clears the view fields again in unbind.
 * ButterKnife.bind(this) in the bar view reaches this class through the target's class name. Each
 * view lookup throws, naming the field, if the id is absent or the view has another type. Because
 * the bar view catches that exception, such a failure leaves the later fields unset.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

import butterknife.internal.Utils;

public class PlayerProfileBarView_ViewBinding implements Unbinder {
  private PlayerProfileBarView target;

  @UiThread
  public PlayerProfileBarView_ViewBinding(PlayerProfileBarView target, View source) {
    this.target = target;

    target.mMatchDayNumberTxt = Utils.findRequiredViewAsType(source, R.id.txt_match_number_label, "field 'mMatchDayNumberTxt'", TextView.class);
    target.mMatchDayNumberTxtLabel = Utils.findRequiredViewAsType(source, R.id.txt_md_label, "field 'mMatchDayNumberTxtLabel'", TextView.class);
    target.mMatchDayPointsTxt = Utils.findRequiredViewAsType(source, R.id.txt_match_points_label, "field 'mMatchDayPointsTxt'", TextView.class);
    target.mMatchDayMinutesTxt = Utils.findRequiredViewAsType(source, R.id.txt_match_minutes_label, "field 'mMatchDayMinutesTxt'", TextView.class);
    target.mMatchDayScoreTxt = Utils.findRequiredViewAsType(source, R.id.txt_score_label, "field 'mMatchDayScoreTxt'", TextView.class);
    target.mMatchDayScoreImg = Utils.findRequiredViewAsType(source, R.id.img_score_background, "field 'mMatchDayScoreImg'", ImageView.class);
    target.mMatchDayTeam1Img = Utils.findRequiredViewAsType(source, R.id.img_team_home, "field 'mMatchDayTeam1Img'", ImageView.class);
    target.mMatchDayTeam2Img = Utils.findRequiredViewAsType(source, R.id.img_team_away, "field 'mMatchDayTeam2Img'", ImageView.class);
    target.mLayoutBarProgress = Utils.findRequiredViewAsType(source, R.id.layout_bar_progress, "field 'mLayoutBarProgress'", LinearLayout.class);
    target.mBarView = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mBarView'", LinearLayout.class);
    // Colours and the string come from the source view's context, so they follow that context's
    // resources and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // cinnabarRedColor is filled from pomegranateColor and burntSiennaBrownColor from
    // burntSiennaColor. setProgress uses these two for low and middle values.
    target.cinnabarRedColor = ContextCompat.getColor(context, R.color.pomegranateColor);
    target.burntSiennaBrownColor = ContextCompat.getColor(context, R.color.burntSiennaColor);
    target.mountainMeadowGreenColor = ContextCompat.getColor(context, R.color.mountainMeadowColor);
    target.greyColor = ContextCompat.getColor(context, R.color.generalGreyColor);
    target.scoreFormat = res.getString(R.string.score_format);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only view fields are cleared; the colour ints and the format string stay set on the bar view
    // after unbind. A second call throws because target is already null.
    PlayerProfileBarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchDayNumberTxt = null;
    target.mMatchDayNumberTxtLabel = null;
    target.mMatchDayPointsTxt = null;
    target.mMatchDayMinutesTxt = null;
    target.mMatchDayScoreTxt = null;
    target.mMatchDayScoreImg = null;
    target.mMatchDayTeam1Img = null;
    target.mMatchDayTeam2Img = null;
    target.mLayoutBarProgress = null;
    target.mBarView = null;
  }
}
