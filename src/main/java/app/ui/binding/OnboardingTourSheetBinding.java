/*
 * Binds a bottom sheet tour layout with a ViewPager2, a tab strip, and previous, next and swipe
 * indicator images. inflate builds the tree and defers to bind, which takes the root as the
 * container layout. bind then finds five children by id in order and stops at the first missing
 * one with a NullPointerException naming it.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnetix.bundesliga.R;

public final class OnboardingTourSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root from getRoot, since bind obtains it by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView nextButtonImageView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView previousButtonImageView;

  @NonNull
  public final ImageView swipeIndicatorImageView;

  @NonNull
  public final TabLayout tabsLayout;

  private OnboardingTourSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView nextButtonImageView,
      @NonNull ViewPager2 pager, @NonNull ImageView previousButtonImageView,
      @NonNull ImageView swipeIndicatorImageView, @NonNull TabLayout tabsLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.nextButtonImageView = nextButtonImageView;
    this.pager = pager;
    this.previousButtonImageView = previousButtonImageView;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
    this.tabsLayout = tabsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingTourSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent supplies only layout parameters. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_onboarding_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTourSheetBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the view with the current id as missing.
    int id;
    missingId: {
      // Runs before any id is set, so a root that is not a ConstraintLayout throws
      // ClassCastException and never reaches the missing-id report.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // Five lookups follow. With every child present the last one falls through to the return;
      // otherwise the first null decides the reported id, for example next_button_image_view when
      // all are absent.
      id = R.id.next_button_image_view;
      ImageView nextButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonImageView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.previous_button_image_view;
      ImageView previousButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (previousButtonImageView == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      return new OnboardingTourSheetBinding((ConstraintLayout) rootView, containerLayout,
          nextButtonImageView, pager, previousButtonImageView, swipeIndicatorImageView, tabsLayout);
    }
    // getResourceName resolves the failing id to its full resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
