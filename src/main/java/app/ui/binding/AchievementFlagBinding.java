/*
 * Gives typed access to the six views of one achievement flag: two images and four text views
 * under a ConstraintLayout root. inflate creates the layout detached and hands the root to bind.
 * bind resolves the IDs one by one and builds the binding only when all six exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_achievement_flag as AchievementFlagView reads them.
 */
public final class AchievementFlagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and set once from bind's lookups, so each one refers to the same
   * view for the binding's lifetime.
   */
  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView achievementName;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView levelNumber;

  @NonNull
  public final TextView levelLabel;

  @NonNull
  public final TextView achievedCount;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null.
   */
  private AchievementFlagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView flagImage, @NonNull TextView achievementName, @NonNull ImageView badgeImage, @NonNull TextView levelNumber, @NonNull TextView levelLabel, @NonNull TextView achievedCount) {
    this.rootView = rootView;
    this.flagImage = flagImage;
    this.achievementName = achievementName;
    this.badgeImage = badgeImage;
    this.levelNumber = levelNumber;
    this.levelLabel = levelLabel;
    this.achievedCount = achievedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_achievement_flag, parent, false);
    // Passing true to the inflater would return the parent instead of the layout root. The view is
    // added here so that root stays the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementFlagBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with one break.
    missingId: {
      id = R.id.flag_image;
      // Assigning to ImageView casts the result, so a view of another class under this ID throws
      // ClassCastException here rather than being treated as missing.
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.achievement_name;
      TextView achievementName = ViewBindings.findChildViewById(rootView, id);
      if (achievementName == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.level_number;
      TextView levelNumber = ViewBindings.findChildViewById(rootView, id);
      if (levelNumber == null) {
        break missingId;
      }

      id = R.id.level_label;
      TextView levelLabel = ViewBindings.findChildViewById(rootView, id);
      if (levelLabel == null) {
        break missingId;
      }

      id = R.id.achieved_count;
      TextView achievedCount = ViewBindings.findChildViewById(rootView, id);
      if (achievedCount == null) {
        break missingId;
      }

      return new AchievementFlagBinding((ConstraintLayout) rootView, flagImage, achievementName, badgeImage, levelNumber, levelLabel, achievedCount);
    }
    // If id is not a known resource, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
