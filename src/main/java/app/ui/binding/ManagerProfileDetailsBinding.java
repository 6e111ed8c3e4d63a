/*
 * Gives typed access to the views of the activity_manager_profile_details layout: a coordinator
 * root, a collapsible app bar with a motion toolbar, header images and texts, a nested scroll
 * view, a pager and a bottom navigation bar. The one-argument inflate delegates to the
 * three-argument one with no parent. That one inflates the layout and hands the tree to bind. bind
 * resolves seventeen required children in a fixed order and throws on the first one that is
 * absent. Only after all of them are found is the holder built, so every field is set once and is
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ManagerProfileDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  /**
   * Declared as CollapsibleAppBarLayout, so bind requires the child with id app_bar to be that
   * type or a subtype.
   */
  @NonNull
  public final CollapsibleAppBarLayout appBar;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView blurredManagerImageView;

  @NonNull
  public final View bottomBlurView;

  @NonNull
  public final View bottomNavigationTopDivider;

  @NonNull
  public final TextView leagueAdminTextView;

  @NonNull
  public final ImageView leagueImageView;

  @NonNull
  public final TextView leagueNameTextView;

  /**
   * Typed as CircleImageView. If the child with this id is a plain ImageView, bind's implicit cast
   * throws ClassCastException.
   */
  @NonNull
  public final CircleImageView managerImageView;

  @NonNull
  public final TextView managerNameCollapsedTextView;

  @NonNull
  public final TextView managerNameTextView;

  @NonNull
  public final BottomNavigationView managerProfileBottomNavigationView;

  /**
   * Declared as MotionToolbarLayout, so bind requires the child with id motion_layout to be that
   * type or a subtype.
   */
  @NonNull
  public final MotionToolbarLayout motionLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView sendMessageButton;

  @NonNull
  public final TextView subscriptionPlanTextView;

  private ManagerProfileDetailsBinding(@NonNull CoordinatorLayout root,
      @NonNull CollapsibleAppBarLayout appBar, @NonNull ImageView backImageView,
      @NonNull ImageView blurredManagerImageView, @NonNull View bottomBlurView,
      @NonNull View bottomNavigationTopDivider, @NonNull TextView leagueAdminTextView,
      @NonNull ImageView leagueImageView, @NonNull TextView leagueNameTextView,
      @NonNull CircleImageView managerImageView,
      @NonNull TextView managerNameCollapsedTextView, @NonNull TextView managerNameTextView,
      @NonNull BottomNavigationView managerProfileBottomNavigationView,
      @NonNull MotionToolbarLayout motionLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull ViewPager2 pager, @NonNull TextView sendMessageButton,
      @NonNull TextView subscriptionPlanTextView) {
    this.root = root;
    this.appBar = appBar;
    this.backImageView = backImageView;
    this.blurredManagerImageView = blurredManagerImageView;
    this.bottomBlurView = bottomBlurView;
    this.bottomNavigationTopDivider = bottomNavigationTopDivider;
    this.leagueAdminTextView = leagueAdminTextView;
    this.leagueImageView = leagueImageView;
    this.leagueNameTextView = leagueNameTextView;
    this.managerImageView = managerImageView;
    this.managerNameCollapsedTextView = managerNameCollapsedTextView;
    this.managerNameTextView = managerNameTextView;
    this.managerProfileBottomNavigationView = managerProfileBottomNavigationView;
    this.motionLayout = motionLayout;
    this.nestedScrollView = nestedScrollView;
    this.pager = pager;
    this.sendMessageButton = sendMessageButton;
    this.subscriptionPlanTextView = subscriptionPlanTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ManagerProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from. The root's
    // layout_ attributes are then not applied until some container adds the view with params of
    // its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A true value adds the view afterward, which
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_manager_profile_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerProfileDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id on the first
    // child that could not be found.
    missingId: {
      id = R.id.app_bar;
      // The generic result of findChildViewById is cast implicitly on assignment. A child of the
      // wrong type throws ClassCastException here instead of producing the missing-id message.
      CollapsibleAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_image_view;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.blurred_manager_image_view;
      ImageView blurredManagerImageView = ViewBindings.findChildViewById(rootView, id);
      if (blurredManagerImageView == null) {
        break missingId;
      }

      id = R.id.bottom_blur_view;
      View bottomBlurView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlurView == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_top_divider;
      View bottomNavigationTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationTopDivider == null) {
        break missingId;
      }

      id = R.id.league_admin_text_view;
      TextView leagueAdminTextView = ViewBindings.findChildViewById(rootView, id);
      if (leagueAdminTextView == null) {
        break missingId;
      }

      id = R.id.league_image_view;
      ImageView leagueImageView = ViewBindings.findChildViewById(rootView, id);
      if (leagueImageView == null) {
        break missingId;
      }

      id = R.id.league_name_text_view;
      TextView leagueNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (leagueNameTextView == null) {
        break missingId;
      }

      id = R.id.manager_image_view;
      CircleImageView managerImageView = ViewBindings.findChildViewById(rootView, id);
      if (managerImageView == null) {
        break missingId;
      }

      id = R.id.manager_name_collapsed_text_view;
      TextView managerNameCollapsedTextView = ViewBindings.findChildViewById(rootView, id);
      if (managerNameCollapsedTextView == null) {
        break missingId;
      }

      id = R.id.manager_name_text_view;
      TextView managerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (managerNameTextView == null) {
        break missingId;
      }

      id = R.id.manager_profile_bottom_navigation_view;
      // Declared as BottomNavigationView, so the child with this id must be that type or a
      // subtype, or the implicit cast fails.
      BottomNavigationView managerProfileBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (managerProfileBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionToolbarLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.send_message_button;
      TextView sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      id = R.id.subscription_plan_text_view;
      TextView subscriptionPlanTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPlanTextView == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only here, after all seventeen lookups succeed. A
      // wrong root type is therefore reported only when every child exists.
      return new ManagerProfileDetailsBinding((CoordinatorLayout) rootView, appBar, backImageView,
          blurredManagerImageView, bottomBlurView, bottomNavigationTopDivider, leagueAdminTextView,
          leagueImageView, leagueNameTextView, managerImageView, managerNameCollapsedTextView,
          managerNameTextView, managerProfileBottomNavigationView, motionLayout, nestedScrollView,
          pager, sendMessageButton, subscriptionPlanTextView);
    }
    // Only the first absent id in lookup order is named. For example, if both pager and
    // send_message_button are missing, the message names pager, because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
