/*
 * Gives typed access to the challenge ranking fragment layout. Its CoordinatorLayout root holds an
 * app bar, a motion toolbar layout, a title text, a divider, a tab row with its holder, a
 * ViewPager2 and sorting controls. inflate builds the tree from the layout resource and calls
 * bind. bind resolves ten ids in a fixed order and throws naming the first one that is absent. The
 * coordinatorLayout field is the root itself, so it and getRoot return the same instance.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;

public final class LannoLorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsibleAppBarLayout appBarLayout;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by
   * searching.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Held as a plain View, so any view type under divider_view is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView leaderboardTitleText;

  @NonNull
  public final MotionToolbarLayout motionLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView sortingIconImage;

  @NonNull
  public final ConstraintLayout sortingOptionLayout;

  @NonNull
  public final TextView sortingOptionText;

  @NonNull
  public final RelativeLayout tablayoutHolderLayout;

  @NonNull
  public final TabLayout tabsLayout;

  private LannoLorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsibleAppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull View dividerView, @NonNull TextView leaderboardTitleText,
      @NonNull MotionToolbarLayout motionLayout, @NonNull ViewPager2 pager,
      @NonNull ImageView sortingIconImage, @NonNull ConstraintLayout sortingOptionLayout,
      @NonNull TextView sortingOptionText, @NonNull RelativeLayout tablayoutHolderLayout,
      @NonNull TabLayout tabsLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.dividerView = dividerView;
    this.leaderboardTitleText = leaderboardTitleText;
    this.motionLayout = motionLayout;
    this.pager = pager;
    this.sortingIconImage = sortingIconImage;
    this.sortingOptionLayout = sortingOptionLayout;
    this.sortingOptionText = sortingOptionText;
    this.tablayoutHolderLayout = tablayoutHolderLayout;
    this.tabsLayout = tabsLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LannoLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated CoordinatorLayout, not the parent, is what
    // bind receives.
    View root = inflater.inflate(R.layout.fragment_challenge_ranking, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LannoLorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById returns a generic type that is cast on assignment. A view under
      // app_bar_layout that is not a CollapsibleAppBarLayout therefore throws ClassCastException
      // here, not the missing-view error.
      CollapsibleAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // This cast runs after only the first lookup, so a root of another type fails before the
      // other nine ids are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.leaderboard_title_text_view;
      TextView leaderboardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardTitleText == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionToolbarLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.sorting_icon_image_view;
      ImageView sortingIconImage = ViewBindings.findChildViewById(rootView, id);
      if (sortingIconImage == null) {
        break missingId;
      }

      id = R.id.sorting_option_layout;
      ConstraintLayout sortingOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionLayout == null) {
        break missingId;
      }

      id = R.id.sorting_option_text_view;
      TextView sortingOptionText = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionText == null) {
        break missingId;
      }

      id = R.id.tablayout_holder_layout;
      RelativeLayout tablayoutHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutHolderLayout == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The same root object is passed twice,
      // once as the root and once as coordinatorLayout.
      return new LannoLorBinding((CoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, dividerView, leaderboardTitleText, motionLayout, pager,
          sortingIconImage, sortingOptionLayout, sortingOptionText, tablayoutHolderLayout,
          tabsLayout);
    }
    // The failing id is resolved to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
