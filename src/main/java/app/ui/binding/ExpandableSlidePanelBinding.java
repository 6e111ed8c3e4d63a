/*
 * Binds the expandable panel layout under a ConstraintLayout root: three content containers, rank,
 * points and team containers, a statistics header, points, placement and team-value texts, and a
 * horizontal bar chart. Inflating the layout also constructs the two custom views, so their own
 * construction runs before bind looks anything up. bind checks the eleven ids in order and returns
 * a binding only when all of them exist. Otherwise it throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.managerProfile.graphs.HorizontalBarChart;
import com.jalnetix.bundesliga.ui.managerProfile.misc.ManagerPlayerStatisticsHeaderView;

/**
 * Holds the views of layout_expandable_slide_panel as ExpandableSlidePanel reads them.
 */
public final class ExpandableSlidePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All six container fields are LinearLayouts, so each must stay a LinearLayout or a subclass in
   * the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout expandablePanelFirstContentRoot;

  @NonNull
  public final LinearLayout expandablePanelSecondContentRoot;

  @NonNull
  public final LinearLayout expandablePanelThirdContentRoot;

  @NonNull
  public final LinearLayout expandablePanelRankRoot;

  @NonNull
  public final LinearLayout expandablePanelPointsRoot;

  @NonNull
  public final LinearLayout expandablePanelTeamRoot;

  /**
   * A custom view type. The binding only holds the reference and never configures it.
   */
  @NonNull
  public final ManagerPlayerStatisticsHeaderView statisticsHeader;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView placementText;

  @NonNull
  public final TextView teamValueText;

  @NonNull
  public final HorizontalBarChart horizontalChart;

  /**
   * The argument order mirrors the field order, and bind must pass the views in exactly this
   * sequence. Several parameters share the LinearLayout and TextView types, so a swap would still
   * compile.
   */
  private ExpandableSlidePanelBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout expandablePanelFirstContentRoot, @NonNull LinearLayout expandablePanelSecondContentRoot, @NonNull LinearLayout expandablePanelThirdContentRoot, @NonNull LinearLayout expandablePanelRankRoot, @NonNull LinearLayout expandablePanelPointsRoot, @NonNull LinearLayout expandablePanelTeamRoot, @NonNull ManagerPlayerStatisticsHeaderView statisticsHeader, @NonNull TextView pointsText, @NonNull TextView placementText, @NonNull TextView teamValueText, @NonNull HorizontalBarChart horizontalChart) {
    this.rootView = rootView;
    this.expandablePanelFirstContentRoot = expandablePanelFirstContentRoot;
    this.expandablePanelSecondContentRoot = expandablePanelSecondContentRoot;
    this.expandablePanelThirdContentRoot = expandablePanelThirdContentRoot;
    this.expandablePanelRankRoot = expandablePanelRankRoot;
    this.expandablePanelPointsRoot = expandablePanelPointsRoot;
    this.expandablePanelTeamRoot = expandablePanelTeamRoot;
    this.statisticsHeader = statisticsHeader;
    this.pointsText = pointsText;
    this.placementText = placementText;
    this.teamValueText = teamValueText;
    this.horizontalChart = horizontalChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableSlidePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableSlidePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating this layout runs the constructors of both custom views, so any failure there
    // surfaces here before bind is called.
    View root = inflater.inflate(R.layout.layout_expandable_slide_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableSlidePanelBinding bind(@NonNull View rootView) {
    // Holds the id under test, so the throw below names the view that ended the search.
    int id;
    missingId: {
      id = R.id.expandable_panel_first_content_root;
      LinearLayout expandablePanelFirstContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (expandablePanelFirstContentRoot == null) {
        break missingId;
      }

      id = R.id.expandable_panel_second_content_root;
      LinearLayout expandablePanelSecondContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (expandablePanelSecondContentRoot == null) {
        break missingId;
      }

      id = R.id.expandable_panel_third_content_root;
      LinearLayout expandablePanelThirdContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (expandablePanelThirdContentRoot == null) {
        break missingId;
      }

      id = R.id.expandable_panel_rank_root;
      LinearLayout expandablePanelRankRoot = ViewBindings.findChildViewById(rootView, id);
      if (expandablePanelRankRoot == null) {
        break missingId;
      }

      id = R.id.expandable_panel_points_root;
      LinearLayout expandablePanelPointsRoot = ViewBindings.findChildViewById(rootView, id);
      if (expandablePanelPointsRoot == null) {
        break missingId;
      }

      id = R.id.expandable_panel_team_root;
      LinearLayout expandablePanelTeamRoot = ViewBindings.findChildViewById(rootView, id);
      if (expandablePanelTeamRoot == null) {
        break missingId;
      }

      // Containers are looked up first, then the header, the three texts and the chart. A miss at
      // any step skips all later lookups.
      id = R.id.statistics_header;
      ManagerPlayerStatisticsHeaderView statisticsHeader = ViewBindings.findChildViewById(rootView, id);
      if (statisticsHeader == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.placement_text;
      TextView placementText = ViewBindings.findChildViewById(rootView, id);
      if (placementText == null) {
        break missingId;
      }

      id = R.id.team_value_text;
      TextView teamValueText = ViewBindings.findChildViewById(rootView, id);
      if (teamValueText == null) {
        break missingId;
      }

      id = R.id.horizontal_chart;
      // The generic lookup casts the found view to HorizontalBarChart at this assignment, so a
      // type mismatch throws ClassCastException here rather than the missing-view error.
      HorizontalBarChart horizontalChart = ViewBindings.findChildViewById(rootView, id);
      if (horizontalChart == null) {
        break missingId;
      }

      // Every field is non-null at this point. The root cast requires the layout's top element to
      // be a ConstraintLayout.
      return new ExpandableSlidePanelBinding((ConstraintLayout) rootView, expandablePanelFirstContentRoot, expandablePanelSecondContentRoot, expandablePanelThirdContentRoot, expandablePanelRankRoot, expandablePanelPointsRoot, expandablePanelTeamRoot, statisticsHeader, pointsText, placementText, teamValueText, horizontalChart);
    }
    // Only a break reaches this line. The message ends with the resource name, for example one
    // ending in id/horizontal_chart when only the chart is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
