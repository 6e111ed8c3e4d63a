/*
 * Wraps one shelf row: three AchievementFlagView children and a shelf image under a
 * ConstraintLayout root. inflate delegates to bind, which needs all four children. A layout
 * lacking any of them yields a NullPointerException naming that ID instead of a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.modules.main.achievements.view.AchievementFlagView;

/**
 * Holds the views of layout_achievement_grid_item as AchievementGridItemView reads them.
 */
public final class AchievementGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The flag fields hold the custom views themselves; no nested bindings are created for their
   * contents here.
   */
  @NonNull
  public final AchievementFlagView firstAchievement;

  @NonNull
  public final AchievementFlagView secondAchievement;

  @NonNull
  public final AchievementFlagView thirdAchievement;

  @NonNull
  public final ImageView shelfImage;

  private AchievementGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull AchievementFlagView firstAchievement, @NonNull AchievementFlagView secondAchievement, @NonNull AchievementFlagView thirdAchievement, @NonNull ImageView shelfImage) {
    this.rootView = rootView;
    this.firstAchievement = firstAchievement;
    this.secondAchievement = secondAchievement;
    this.thirdAchievement = thirdAchievement;
    this.shelfImage = shelfImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_achievement_grid_item, parent, false);
    // The root is added only when asked for, using the layout params the inflater built from
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_achievement;
      // The generic lookup returns any view with this ID. The assignment casts it to
      // AchievementFlagView, so a view of a different class there fails with ClassCastException.
      AchievementFlagView firstAchievement = ViewBindings.findChildViewById(rootView, id);
      if (firstAchievement == null) {
        break missingId;
      }

      id = R.id.second_achievement;
      AchievementFlagView secondAchievement = ViewBindings.findChildViewById(rootView, id);
      if (secondAchievement == null) {
        break missingId;
      }

      id = R.id.third_achievement;
      AchievementFlagView thirdAchievement = ViewBindings.findChildViewById(rootView, id);
      if (thirdAchievement == null) {
        break missingId;
      }

      id = R.id.shelf_image;
      ImageView shelfImage = ViewBindings.findChildViewById(rootView, id);
      if (shelfImage == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views.
      return new AchievementGridItemBinding((ConstraintLayout) rootView, firstAchievement, secondAchievement, thirdAchievement, shelfImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
