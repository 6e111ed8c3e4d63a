/*
 * Holds typed references to the three child views of one achievements-gallery list item. inflate
 * creates the item from its layout resource and hands the root to bind. bind looks up each
 * required child by id and builds the holder, or throws if a child is absent.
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
 * Built only by bind, and only after every lookup succeeded, so each public field is non-null once
 * an instance exists.
 */
public final class AchievementItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView achievementIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timesAchievedText;

  private AchievementItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView achievementIcon, @NonNull TextView nameText,
      @NonNull TextView timesAchievedText) {
    this.rootView = rootView;
    this.achievementIcon = achievementIcon;
    this.nameText = nameText;
    this.timesAchievedText = timesAchievedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater: parent only lends its layout parameters, and
    // attaching is done by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_achievements_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a failed check leaves it naming that view; with the icon
      // present and name_text_view absent, the message reads "Missing required view with ID:
      // <package>:id/name_text_view".
      id = R.id.achievement_icon_image_view;
      ImageView achievementIcon = ViewBindings.findChildViewById(rootView, id);
      if (achievementIcon == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.number_of_times_achieved_text_view;
      TextView timesAchievedText = ViewBindings.findChildViewById(rootView, id);
      if (timesAchievedText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or supplied root is not a
      // ConstraintLayout.
      return new AchievementItemBinding((ConstraintLayout) rootView, achievementIcon, nameText,
          timesAchievedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
