/*
 * Ties the battle details screen layout to typed fields, so callers can reach its views without
 * repeating id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already built root straight to bind. bind looks up
 * each required child in a fixed order and builds the object only when all of them are found.
 * Otherwise it throws, naming the first id that failed. The fields are final and set once in the
 * private constructor, so an instance always holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;

public final class BattleDetailsActivityBinding implements ViewBinding {
  /**
   * Holds the same object as containerLayout; getRoot returns this one as the binding's root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CollapsibleAppBarLayout appBarLayout;

  @NonNull
  public final ImageView backIconImageView;

  @NonNull
  public final ImageView battleIconImageView;

  @NonNull
  public final ConstraintLayout collapsedLayout;

  @NonNull
  public final TextView collapsedNameTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ConstraintLayout expandedLayout;

  @NonNull
  public final RecyclerView managersList;

  @NonNull
  public final View marginView;

  @NonNull
  public final MotionToolbarLayout motionLayout;

  @NonNull
  public final TextView nameTextView;

  /**
   * This is not a child lookup but the root itself cast to RelativeLayout, so it aliases rootView.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ImageView stageBackgroundImageView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private BattleDetailsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CollapsibleAppBarLayout appBarLayout, @NonNull ImageView backIconImageView,
      @NonNull ImageView battleIconImageView, @NonNull ConstraintLayout collapsedLayout,
      @NonNull TextView collapsedNameTextView, @NonNull TextView descriptionTextView,
      @NonNull ConstraintLayout expandedLayout, @NonNull RecyclerView managersList,
      @NonNull View marginView, @NonNull MotionToolbarLayout motionLayout,
      @NonNull TextView nameTextView, @NonNull RelativeLayout containerLayout,
      @NonNull NestedScrollView scrollView, @NonNull View separatorView,
      @NonNull ImageView stageBackgroundImageView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backIconImageView = backIconImageView;
    this.battleIconImageView = battleIconImageView;
    this.collapsedLayout = collapsedLayout;
    this.collapsedNameTextView = collapsedNameTextView;
    this.descriptionTextView = descriptionTextView;
    this.expandedLayout = expandedLayout;
    this.managersList = managersList;
    this.marginView = marginView;
    this.motionLayout = motionLayout;
    this.nameTextView = nameTextView;
    this.containerLayout = containerLayout;
    this.scrollView = scrollView;
    this.separatorView = separatorView;
    this.stageBackgroundImageView = stageBackgroundImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root stays detached and has no parent to
   * build its layout params from.
   */
  @NonNull
  public static BattleDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattleDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate uses parent only to build layout params and the
    // explicit addView below does the attaching. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_battle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation has already created every child, so bind only has to find and check them.
    return bind(root);
  }

  @NonNull
  public static BattleDetailsActivityBinding bind(@NonNull View rootView) {
    // Leaving the block means the child view with the current id is missing.
    int id;
    // id is declared outside the block and reassigned before each lookup, so after a break it
    // still holds the id that failed. Because lookups run in this order, if both
    // back_icon_image_view and managers_list are absent, the error names back_icon_image_view.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById is generic, so assigning its result to a typed local casts it. A child
      // with this id but of another class throws ClassCastException here instead of reaching the
      // break.
      CollapsibleAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_icon_image_view;
      ImageView backIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (backIconImageView == null) {
        break missingId;
      }

      id = R.id.battle_icon_image_view;
      ImageView battleIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (battleIconImageView == null) {
        break missingId;
      }

      id = R.id.collapsed_layout;
      ConstraintLayout collapsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsedLayout == null) {
        break missingId;
      }

      id = R.id.collapsed_name_text_view;
      TextView collapsedNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (collapsedNameTextView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.expanded_layout;
      ConstraintLayout expandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedLayout == null) {
        break missingId;
      }

      id = R.id.managers_list;
      RecyclerView managersList = ViewBindings.findChildViewById(rootView, id);
      if (managersList == null) {
        break missingId;
      }

      id = R.id.margin_view;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionToolbarLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up. A root that is not a RelativeLayout
      // throws ClassCastException, and this only happens after the eleven lookups above have
      // succeeded.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.stage_background_image_view;
      ImageView stageBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (stageBackgroundImageView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. rootView is cast again and passed twice,
      // once as the root and once as containerLayout.
      return new BattleDetailsActivityBinding((RelativeLayout) rootView, appBarLayout,
          backIconImageView, battleIconImageView, collapsedLayout, collapsedNameTextView,
          descriptionTextView, expandedLayout, managersList, marginView, motionLayout,
          nameTextView, containerLayout, scrollView, separatorView, stageBackgroundImageView);
    }
    // getResourceName turns the int id into a package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
