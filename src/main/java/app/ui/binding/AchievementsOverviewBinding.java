/*
 * Binds the ten views of the achievements overview to typed fields: images for progress and level,
 * six text views, a back button and the achievement ListView. inflate builds the layout detached
 * and calls bind, which resolves each ID and throws for the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_achievements_overview as AchievementsOverviewActivity reads them.
 */
public final class AchievementsOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final TextView lowerBoundText;

  @NonNull
  public final TextView upperBoundText;

  @NonNull
  public final TextView experienceText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView levelNameText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView experienceLinkText;

  /**
   * As a ListView it takes a ListAdapter, not a RecyclerView adapter.
   */
  @NonNull
  public final ListView achievementList;

  /**
   * Only bind calls this, so the arguments arrive already checked.
   */
  private AchievementsOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView progressImage, @NonNull ImageView levelImage, @NonNull TextView lowerBoundText, @NonNull TextView upperBoundText, @NonNull TextView experienceText, @NonNull TextView levelText, @NonNull TextView levelNameText, @NonNull ImageView backButton, @NonNull TextView experienceLinkText, @NonNull ListView achievementList) {
    this.rootView = rootView;
    this.progressImage = progressImage;
    this.levelImage = levelImage;
    this.lowerBoundText = lowerBoundText;
    this.upperBoundText = upperBoundText;
    this.experienceText = experienceText;
    this.levelText = levelText;
    this.levelNameText = levelNameText;
    this.backButton = backButton;
    this.experienceLinkText = experienceLinkText;
    this.achievementList = achievementList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached layout with no parent; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_achievements_overview, parent, false);
    // The inflater was told not to attach, so that inflate still returns the layout root; the root
    // is added here instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementsOverviewBinding bind(@NonNull View rootView) {
    int id;
    // One labelled block covers all ten lookups. Any break jumps to the code after it, with id
    // naming the failure.
    missingId: {
      id = R.id.progress_image;
      // A null here means no view under rootView has this ID; a view of a different class would
      // instead throw ClassCastException.
      ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.level_image;
      ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.lower_bound_text;
      TextView lowerBoundText = ViewBindings.findChildViewById(rootView, id);
      if (lowerBoundText == null) {
        break missingId;
      }

      id = R.id.upper_bound_text;
      TextView upperBoundText = ViewBindings.findChildViewById(rootView, id);
      if (upperBoundText == null) {
        break missingId;
      }

      id = R.id.experience_text;
      // experience_text is also used in the details layout, but lookups stay inside this root, so
      // the two never mix.
      TextView experienceText = ViewBindings.findChildViewById(rootView, id);
      if (experienceText == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.level_name_text;
      TextView levelNameText = ViewBindings.findChildViewById(rootView, id);
      if (levelNameText == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.experience_link_text;
      TextView experienceLinkText = ViewBindings.findChildViewById(rootView, id);
      if (experienceLinkText == null) {
        break missingId;
      }

      id = R.id.achievement_list;
      // The list is checked last, so a layout missing both the list and an earlier view reports
      // the earlier one.
      ListView achievementList = ViewBindings.findChildViewById(rootView, id);
      if (achievementList == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters one for one: the compiler checks only
      // types, and several arguments are TextViews.
      return new AchievementsOverviewBinding((ConstraintLayout) rootView, progressImage, levelImage, lowerBoundText, upperBoundText, experienceText, levelText, levelNameText, backButton, experienceLinkText, achievementList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, for example ending in
    // id/achievement_list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
