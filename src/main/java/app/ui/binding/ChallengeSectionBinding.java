/*
 * Gives typed access to the views of the challenge section screen, a CoordinatorLayout holding a
 * collapsible app bar, a motion toolbar, tab and pager views, and images and text for the
 * challenge. inflate builds the tree from the layout and passes it to bind. bind looks up each
 * required child under the root, assigns them through the private constructor and throws with the
 * resource name of the first one missing. The fields are final, so one binding always points at
 * the same view objects.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;

public final class ChallengeSectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsibleAppBarLayout appBarLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView challengeImage;

  @NonNull
  public final LinearLayout challengeNameHolderLayout;

  @NonNull
  public final TextView challengeNameText;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout indicatorsLayout;

  @NonNull
  public final ImageView inviteImage;

  @NonNull
  public final MotionToolbarLayout motionLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabsLayout;

  private ChallengeSectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsibleAppBarLayout appBarLayout, @NonNull ImageView backImage,
      @NonNull View backgroundView, @NonNull ImageView challengeImage,
      @NonNull LinearLayout challengeNameHolderLayout, @NonNull TextView challengeNameText,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View dividerView,
      @NonNull LinearLayout indicatorsLayout, @NonNull ImageView inviteImage,
      @NonNull MotionToolbarLayout motionLayout, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabsLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backImage = backImage;
    this.backgroundView = backgroundView;
    this.challengeImage = challengeImage;
    this.challengeNameHolderLayout = challengeNameHolderLayout;
    this.challengeNameText = challengeNameText;
    this.coordinatorLayout = coordinatorLayout;
    this.dividerView = dividerView;
    this.indicatorsLayout = indicatorsLayout;
    this.inviteImage = inviteImage;
    this.motionLayout = motionLayout;
    this.pager = pager;
    this.tabsLayout = tabsLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params when non-null.
    // Attaching is done by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_challenge_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every binding made through inflate goes through the same checks as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ChallengeSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById is generic, so the declared local type decides the cast; a view with
      // this id but of another class throws ClassCastException here instead of yielding null.
      CollapsibleAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_image_view;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The challenge image and invite sheet bindings both search for challenge_image_view, each
      // in its own tree.
      id = R.id.challenge_image_view;
      ImageView challengeImage = ViewBindings.findChildViewById(rootView, id);
      if (challengeImage == null) {
        break missingId;
      }

      id = R.id.challenge_name_holder_layout;
      LinearLayout challengeNameHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (challengeNameHolderLayout == null) {
        break missingId;
      }

      id = R.id.challenge_name_text_view;
      TextView challengeNameText = ViewBindings.findChildViewById(rootView, id);
      if (challengeNameText == null) {
        break missingId;
      }

      // The root cast sits between lookups, matching the constructor's parameter order; a root
      // that is not a CoordinatorLayout throws ClassCastException before divider_view is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.indicators_layout;
      LinearLayout indicatorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsLayout == null) {
        break missingId;
      }

      id = R.id.invite_image_view;
      ImageView inviteImage = ViewBindings.findChildViewById(rootView, id);
      if (inviteImage == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionToolbarLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      // There are twelve lookups, and tabs_layout is searched last, so a tree lacking only the
      // tabs still runs all eleven earlier searches before failing.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; both casts give the same
      // object, so getRoot and coordinatorLayout agree.
      return new ChallengeSectionBinding((CoordinatorLayout) rootView, appBarLayout, backImage,
          backgroundView, challengeImage, challengeNameHolderLayout, challengeNameText,
          coordinatorLayout, dividerView, indicatorsLayout, inviteImage, motionLayout, pager,
          tabsLayout);
    }
    // id holds whichever lookup broke out of the block, so the message names only the first
    // missing view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
