/*
 * Holds the team-points screen's root and its three required child views, so callers read typed
 * fields instead of searching by ID. Both inflate overloads end in bind, and bind either returns
 * an instance with every field set or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_rewarded_ads_team_points as RewardedAdsTeamPointsActivity reads them.
 */
public final class ActivityRewardedAdsTeamPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerPoints;

  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final ImageView imgClose;

  /**
   * Private, so instances come only from bind, after it has checked that none of these views is
   * null.
   */
  private ActivityRewardedAdsTeamPointsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerPoints, @NonNull View layoutEmpty, @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.recyclerPoints = recyclerPoints;
    this.layoutEmpty = layoutEmpty;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardedAdsTeamPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardedAdsTeamPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can size the root from the
    // parent's layout parameters. Attaching, if asked for, happens on the next line. Passing
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_rewarded_ads_team_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardedAdsTeamPointsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_points;
      RecyclerView recyclerPoints = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPoints == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      return new ActivityRewardedAdsTeamPointsBinding((ConstraintLayout) rootView, recyclerPoints, layoutEmpty, imgClose);
    }
    // Reached only through a break. id still holds the first lookup that failed, so if both
    // layout_empty and img_close are missing, the message names only layout_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
