/*
 * Connects PlayerProfileExpandableSlidePanel to its layout. It fills 22 view fields by id,
 * attaches debounced click listeners on four views that call the panel's click methods, and loads
 * five colors and two strings from resources. Every lookup is required, so a layout without one of
 * these ids fails the binding. unbind clears the 22 view fields and removes the four listeners; it
 * works once per binding and throws on a second call.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

public class PlayerProfileExpandableSlidePanel_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as released.
   */
  private PlayerProfileExpandableSlidePanel target;

  /**
   * These four hold the clicked views so unbind can detach their listeners, even where the panel
   * keeps no field for the view.
   */
  private View viewLayoutPoints;

  private View viewPredictedLineUpPartnerImage;

  private View viewLayoutMarketValue;

  private View viewLayoutTeam;

  /**
   * Runs on the UI thread, as marked; source is the view tree that is searched for every id.
   */
  @UiThread
  public PlayerProfileExpandableSlidePanel_ViewBinding(final PlayerProfileExpandableSlidePanel target,
      View source) {
    this.target = target;

    View view;
    // The chart and the statistics header are the panel's own view types, so each lookup also
    // checks the view's class and not just its id.
    target.mHorizontalBarChart = Utils.findRequiredViewAsType(source, R.id.hc_bar_points, "field 'mHorizontalBarChart'", PlayerProfileHorizontalBarChart.class);
    target.mPlayerStatisticsHeaderView = Utils.findRequiredViewAsType(source, R.id.hc_points_stats_horizontal_scrollview, "field 'mPlayerStatisticsHeaderView'", PlayerProfileStatisticsHeaderView.class);
    // The points view is both a field and a click target: it is found once, cast to RelativeLayout
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.statsLayoutPoints, "field 'layoutPoints' and method 'clickLayoutPoints'");
    target.layoutPoints = Utils.castView(view, R.id.statsLayoutPoints, "field 'layoutPoints'", RelativeLayout.class);
    viewLayoutPoints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutPoints();
      }
    });
    // The three content containers for points, market value and team are bound apart from the
    // views that receive the clicks.
    target.layoutPointsContent = Utils.findRequiredViewAsType(source, R.id.statsLayoutPointsContents, "field 'layoutPointsContent'", LinearLayout.class);
    target.layoutMarketValueContent = Utils.findRequiredViewAsType(source, R.id.statsLayoutMarketValueContents, "field 'layoutMarketValueContent'", LinearLayout.class);
    target.layoutTeamContent = Utils.findRequiredViewAsType(source, R.id.statsLayoutTeamContents, "field 'layoutTeamContent'", LinearLayout.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.statsTxtStatus, "field 'txtStatus'", TextView.class);
    target.txtDummyText = Utils.findRequiredViewAsType(source, R.id.statsTxtDummyText, "field 'txtDummyText'", TextView.class);
    target.txtDummyDateText = Utils.findRequiredViewAsType(source, R.id.statsTxtDummyDateText, "field 'txtDummyDateText'", TextView.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.statsTxtPoints, "field 'txtPoints'", TextView.class);
    target.txtMarketValue = Utils.findRequiredViewAsType(source, R.id.statsTxtMarketValue, "field 'txtMarketValue'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.statsImgStatus, "field 'imgStatus'", TextView.class);
    target.imgTendency = Utils.findRequiredViewAsType(source, R.id.statsTxtTendency, "field 'imgTendency'", ImageView.class);
    // Overlay and container pairs 1 and 3 are bound as plain image and layout fields; no behavior
    // is attached to them here.
    target.amateurOverlay1 = Utils.findRequiredViewAsType(source, R.id.statsAmateurOverlay1, "field 'amateurOverlay1'", ImageView.class);
    target.proContainer1 = Utils.findRequiredViewAsType(source, R.id.statsProContainer1, "field 'proContainer1'", LinearLayout.class);
    target.amateurOverlay3 = Utils.findRequiredViewAsType(source, R.id.statsAmateurOverlay3, "field 'amateurOverlay3'", ImageView.class);
    target.proContainer3 = Utils.findRequiredViewAsType(source, R.id.statsProContainer3, "field 'proContainer3'", LinearLayout.class);
    target.appearanceRate = Utils.findRequiredViewAsType(source, R.id.statsGeneralAppearanceRate, "field 'appearanceRate'", TextView.class);
    target.frameLayoutWithBannerAD = Utils.findRequiredViewAsType(source, R.id.frameLayoutWithBannerAD, "field 'frameLayoutWithBannerAD'", FrameLayout.class);
    target.allianzAdDescText = Utils.findRequiredViewAsType(source, R.id.tv_adType, "field 'allianzAdDescText'", TextView.class);
    target.containerLineupLink = Utils.findRequiredViewAsType(source, R.id.containerLineupLink, "field 'containerLineupLink'", LinearLayout.class);
    // Same pattern as the points view: the image is kept both as a field and for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.imgPredictedLineUp, "field 'predictedLineUpPartnerImage' and method 'onClickPredictedLineUpLayout'");
    target.predictedLineUpPartnerImage = Utils.castView(view, R.id.imgPredictedLineUp, "field 'predictedLineUpPartnerImage'", ImageView.class);
    viewPredictedLineUpPartnerImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPredictedLineUpLayout();
      }
    });
    // The click goes on the row's header, statsLayoutMarketValue, and toggles its contents,
    // statsLayoutMarketValueContents, bound to layoutMarketValueContent above. Only the view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.statsLayoutMarketValue, "method 'clickLayoutMarketValue'");
    viewLayoutMarketValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutMarketValue();
      }
    });
    // The team click goes on the view with id statsLayoutTeamContent and, like the market value
    // header, only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.statsLayoutTeamContent, "method 'clickLayoutTeam'");
    viewLayoutTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutTeam();
      }
    });

    // These colors and strings are copied into the panel's fields once, at binding time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.userMatchDayTotalColor = ContextCompat.getColor(context, R.color.beeswax);
    target.alizarinRedColor = ContextCompat.getColor(context, R.color.crimson_red);
    target.tumbleweedBrownColor = ContextCompat.getColor(context, R.color.tumbleweed);
    target.carrotOrangeColor = ContextCompat.getColor(context, R.color.carrot_orange);
    target.broomYellowColor = ContextCompat.getColor(context, R.color.broom);
    target.appearanceRateFormat = res.getString(R.string.percentage_placeholder);
    target.marketValueWithCurrency = res.getString(R.string.marketValueWithCurrency);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method clear this.target first and still null out the panel's
    // fields.
    PlayerProfileExpandableSlidePanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHorizontalBarChart = null;
    target.mPlayerStatisticsHeaderView = null;
    target.layoutPoints = null;
    target.layoutPointsContent = null;
    target.layoutMarketValueContent = null;
    target.layoutTeamContent = null;
    target.txtStatus = null;
    target.txtDummyText = null;
    target.txtDummyDateText = null;
    target.txtPoints = null;
    target.txtMarketValue = null;
    target.imgStatus = null;
    target.imgTendency = null;
    target.amateurOverlay1 = null;
    target.proContainer1 = null;
    target.amateurOverlay3 = null;
    target.proContainer3 = null;
    target.appearanceRate = null;
    target.frameLayoutWithBannerAD = null;
    target.allianzAdDescText = null;
    target.containerLineupLink = null;
    target.predictedLineUpPartnerImage = null;

    // Listeners are removed through the stored views, since the panel's own fields no longer point
    // to them at this point.
    viewLayoutPoints.setOnClickListener(null);
    viewLayoutPoints = null;
    viewPredictedLineUpPartnerImage.setOnClickListener(null);
    viewPredictedLineUpPartnerImage = null;
    viewLayoutMarketValue.setOnClickListener(null);
    viewLayoutMarketValue = null;
    viewLayoutTeam.setOnClickListener(null);
    viewLayoutTeam = null;
  }
}
