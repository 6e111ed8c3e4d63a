/*
 * Binds the manager profile header, a layout with twelve child views: an achievements row, a level
 * flag view, role text, a pro badge, a circular profile image, a name, a cover image and five
 * statistic texts. The inflate overloads inflate layout_manager_profile_header and hand its root
 * to bind. bind looks up all twelve ids in declaration order and builds the holder only after
 * every one is found. A binding is immutable once built, so contents change through the views
 * themselves, never by replacing fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.modules.main.achievements.view.AchievementFlagView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of layout_manager_profile_header as ManagerProfileHeaderView reads them.
 */
public final class ManagerProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout container; the binding exposes only the row, not any children placed in it.
   */
  @NonNull
  public final LinearLayout achievementsRow;

  @NonNull
  public final AchievementFlagView levelView;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final ImageView proBadge;

  /**
   * CircleImageView is a third-party class extending ImageView, so ImageView methods work on it.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView coverImage;

  /**
   * The five statistic texts are plain TextViews; the binding stores no numbers, so formatting
   * happens wherever their text is set.
   */
  @NonNull
  public final TextView averagePointsText;

  @NonNull
  public final TextView maxPointsText;

  @NonNull
  public final TextView winsText;

  @NonNull
  public final TextView boughtPlayersText;

  @NonNull
  public final TextView soldPlayersText;

  private ManagerProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout achievementsRow, @NonNull AchievementFlagView levelView, @NonNull TextView roleText, @NonNull ImageView proBadge, @NonNull CircleImageView profileImage, @NonNull TextView nameText, @NonNull ImageView coverImage, @NonNull TextView averagePointsText, @NonNull TextView maxPointsText, @NonNull TextView winsText, @NonNull TextView boughtPlayersText, @NonNull TextView soldPlayersText) {
    this.rootView = rootView;
    this.achievementsRow = achievementsRow;
    this.levelView = levelView;
    this.roleText = roleText;
    this.proBadge = proBadge;
    this.profileImage = profileImage;
    this.nameText = nameText;
    this.coverImage = coverImage;
    this.averagePointsText = averagePointsText;
    this.maxPointsText = maxPointsText;
    this.winsText = winsText;
    this.boughtPlayersText = boughtPlayersText;
    this.soldPlayersText = soldPlayersText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_manager_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With twelve sequential lookups, a layout missing several ids reports only the first in this
   * order. For example, a layout lacking both pro_badge and wins_text yields a message for
   * pro_badge, and wins_text is reported only once pro_badge is present.
   */
  @NonNull
  public static ManagerProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.achievements_row;
      LinearLayout achievementsRow = ViewBindings.findChildViewById(rootView, id);
      if (achievementsRow == null) {
        break missingId;
      }

      id = R.id.level_view;
      // AchievementFlagView is a custom class; the generic cast in this assignment throws
      // ClassCastException if level_view is declared with another type.
      AchievementFlagView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.role_text;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.pro_badge;
      ImageView proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.average_points_text;
      TextView averagePointsText = ViewBindings.findChildViewById(rootView, id);
      if (averagePointsText == null) {
        break missingId;
      }

      id = R.id.max_points_text;
      TextView maxPointsText = ViewBindings.findChildViewById(rootView, id);
      if (maxPointsText == null) {
        break missingId;
      }

      id = R.id.wins_text;
      TextView winsText = ViewBindings.findChildViewById(rootView, id);
      if (winsText == null) {
        break missingId;
      }

      id = R.id.bought_players_text;
      TextView boughtPlayersText = ViewBindings.findChildViewById(rootView, id);
      if (boughtPlayersText == null) {
        break missingId;
      }

      id = R.id.sold_players_text;
      TextView soldPlayersText = ViewBindings.findChildViewById(rootView, id);
      if (soldPlayersText == null) {
        break missingId;
      }

      // All twelve references are non-null here, and the root must be a ConstraintLayout for the
      // cast to succeed.
      return new ManagerProfileHeaderBinding((ConstraintLayout) rootView, achievementsRow, levelView, roleText, proBadge, profileImage, nameText, coverImage, averagePointsText, maxPointsText, winsText, boughtPlayersText, soldPlayersText);
    }
    // Resolves the failing numeric id to its resource name, so the exception text is readable
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
