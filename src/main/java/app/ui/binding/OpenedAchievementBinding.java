/*
 * Binds the opened-achievement view: gained experience and money texts, a progress bar made of a
 * container, a background and a fill, and a name and description. Its root is a RelativeLayout,
 * unlike most bindings in this package, so getRoot returns that type. inflate builds
 * layout_opened_achievement and hands it to bind. bind resolves seven IDs in field order and
 * throws a named NullPointerException at the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_opened_achievement as OpenedAchievementView reads them.
 */
public final class OpenedAchievementBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, and bind casts the passed view to it. Binding a tree whose top
   * view is another class fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gainedExp;

  @NonNull
  public final TextView earnedMoney;

  /**
   * The progress background and fill are plain Views looked up separately from progressContainer.
   * bind only checks that each exists, not that they sit inside the container.
   */
  @NonNull
  public final View progressBackground;

  @NonNull
  public final View progressFill;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView description;

  /**
   * Every parameter has already been checked for null by bind. The order must match bind's call,
   * since progressBackground and progressFill share the View type and could be swapped without a
   * compile error.
   */
  private OpenedAchievementBinding(@NonNull RelativeLayout rootView, @NonNull TextView gainedExp, @NonNull TextView earnedMoney, @NonNull View progressBackground, @NonNull View progressFill, @NonNull FrameLayout progressContainer, @NonNull TextView name, @NonNull TextView description) {
    this.rootView = rootView;
    this.gainedExp = gainedExp;
    this.earnedMoney = earnedMoney;
    this.progressBackground = progressBackground;
    this.progressFill = progressFill;
    this.progressContainer = progressContainer;
    this.name = name;
    this.description = description;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenedAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because the root is added to it after
   * inflating.
   */
  @NonNull
  public static OpenedAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_opened_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenedAchievementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing ID. For example, a layout without progress_fill reports
    // it, and progress_container, name and description are never searched.
    missingId: {
      id = R.id.gained_exp;
      TextView gainedExp = ViewBindings.findChildViewById(rootView, id);
      if (gainedExp == null) {
        break missingId;
      }

      id = R.id.earned_money;
      TextView earnedMoney = ViewBindings.findChildViewById(rootView, id);
      if (earnedMoney == null) {
        break missingId;
      }

      id = R.id.progress_background;
      View progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.progress_fill;
      View progressFill = ViewBindings.findChildViewById(rootView, id);
      if (progressFill == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The IDs name and description are searched among all descendants of rootView, so the first
      // match in the tree is the one bound.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new OpenedAchievementBinding((RelativeLayout) rootView, gainedExp, earnedMoney, progressBackground, progressFill, progressContainer, name, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
