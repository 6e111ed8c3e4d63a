/*
 * Collects the nine child views of the manager stats header under its ConstraintLayout root:
 * TextViews for money, points, rank, team and manager names, an ImageView, two FrameLayout
 * containers and a footer. Creation always ends in bind, which walks the ids in declaration order
 * and stops at the first absent one with a NullPointerException naming it. Callers read the views
 * through the public final fields and the root through getRoot; the binding holds references only
 * and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_team_center_manager_stats_header as TeamCenterManagerStatsHeaderView reads them.
 */
public final class TeamCenterManagerStatsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so bind's assignment fails with ClassCastException if the view with this
   * id is another kind of view.
   */
  @NonNull
  public final FrameLayout overviewContainer;

  @NonNull
  public final FrameLayout challengeContainer;

  @NonNull
  public final TextView moneyText;

  /**
   * Declared as plain View, so any view class carrying the footer id satisfies the lookup.
   */
  @NonNull
  public final View footer;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView managerName;

  @NonNull
  public final ImageView managerImage;

  @NonNull
  public final TextView rankText;

  /**
   * Nine view parameters plus the root; argument order in bind must match this list, since several
   * share the TextView type and a swap would still compile.
   */
  private TeamCenterManagerStatsHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout overviewContainer, @NonNull FrameLayout challengeContainer, @NonNull TextView moneyText, @NonNull View footer, @NonNull TextView pointsText, @NonNull TextView teamName, @NonNull TextView managerName, @NonNull ImageView managerImage, @NonNull TextView rankText) {
    this.rootView = rootView;
    this.overviewContainer = overviewContainer;
    this.challengeContainer = challengeContainer;
    this.moneyText = moneyText;
    this.footer = footer;
    this.pointsText = pointsText;
    this.teamName = teamName;
    this.managerName = managerName;
    this.managerImage = managerImage;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamCenterManagerStatsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamCenterManagerStatsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still lets the parent produce LayoutParams
    // for the root from its layout_ attributes.
    View root = inflater.inflate(R.layout.layout_team_center_manager_stats_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamCenterManagerStatsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups in a row; if the first seven succeed and manager_image is absent, id equals
    // R.id.manager_image when the block is left and rank_text is never searched for.
    missingId: {
      id = R.id.overview_container;
      FrameLayout overviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (overviewContainer == null) {
        break missingId;
      }

      id = R.id.challenge_container;
      FrameLayout challengeContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeContainer == null) {
        break missingId;
      }

      id = R.id.money_text;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.manager_name;
      TextView managerName = ViewBindings.findChildViewById(rootView, id);
      if (managerName == null) {
        break missingId;
      }

      id = R.id.manager_image;
      ImageView managerImage = ViewBindings.findChildViewById(rootView, id);
      if (managerImage == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new TeamCenterManagerStatsHeaderBinding((ConstraintLayout) rootView, overviewContainer, challengeContainer, moneyText, footer, pointsText, teamName, managerName, managerImage, rankText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
