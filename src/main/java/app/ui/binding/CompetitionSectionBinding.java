package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;

/**
 * A view binding class for the layout file {@code fragment_competition_section.xml}.
 *
 * <p>This class provides direct access to the views within the layout, replacing the need for
 * {@code findViewById()} calls.
 */
public final class CompetitionSectionBinding implements ViewBinding {

  /** The root view of this binding, a {@link ConstraintLayout}. */
  @NonNull private final ConstraintLayout rootView;

  /** The collapsible app bar layout. */
  @NonNull public final CollapsibleAppBarLayout appBarLayout;

  /** The background view, a {@link FrameLayout}. */
  @NonNull public final FrameLayout backgroundView;

  /** The header layout for the competition, a {@link CoordinatorLayout}. */
  @NonNull public final CoordinatorLayout competitionHeaderLayout;

  /** The image view of the competition. */
  @NonNull public final ImageView competitionImageView;

  /** The text view displaying the competition's name. */
  @NonNull public final TextView competitionNameTextView;

  /** The ViewPager2 of the competition section. */
  @NonNull public final ViewPager2 competitionPager;

  /**
   * The main container layout for the view, same as [rootView]. This is a convenient alias for
   * accessing the root view.
   */
  @NonNull public final ConstraintLayout containerLayout;

  /** The search image view of the competition section. */
  @NonNull public final ImageView competitionSearchImageView;

  /** The TabLayout for navigating between different competition-related views. */
  @NonNull public final TabLayout competitionTabsLayout;

  /** A {@link Group} of views that are part of the header section. */
  @NonNull public final Group headerViewGroup;

  /** A layout containing indicators. */
  @NonNull public final LinearLayout indicatorsLayout;

  /** The motion toolbar layout. */
  @NonNull public final MotionToolbarLayout motionLayout;

  /**
   * Arguments are positional and several share a type (two ImageViews, two ConstraintLayouts). The
   * order here must match the call in bind, because a swap still compiles but wires the wrong view
   * to a field.
   */
  private CompetitionSectionBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CollapsibleAppBarLayout appBarLayout,
      @NonNull FrameLayout backgroundView,
      @NonNull CoordinatorLayout competitionHeaderLayout,
      @NonNull ImageView competitionImageView,
      @NonNull TextView competitionNameTextView,
      @NonNull ViewPager2 competitionPager,
      @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView competitionSearchImageView,
      @NonNull TabLayout competitionTabsLayout,
      @NonNull Group headerViewGroup,
      @NonNull LinearLayout indicatorsLayout,
      @NonNull MotionToolbarLayout motionLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backgroundView = backgroundView;
    this.competitionHeaderLayout = competitionHeaderLayout;
    this.competitionImageView = competitionImageView;
    this.competitionNameTextView = competitionNameTextView;
    this.competitionPager = competitionPager;
    this.containerLayout = containerLayout;
    this.competitionSearchImageView = competitionSearchImageView;
    this.competitionTabsLayout = competitionTabsLayout;
    this.headerViewGroup = headerViewGroup;
    this.indicatorsLayout = indicatorsLayout;
    this.motionLayout = motionLayout;
  }

  /**
   * Returns the same object as containerLayout, since bind passes rootView for both.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and returns a new instance of {@link CompetitionSectionBinding}.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The parent view that the new view will be attached to.
   * @param attachToRoot Whether to attach the newly created view to the parent.
   * @return The new {@link CompetitionSectionBinding} instance.
   */
  @NonNull
  public static CompetitionSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Attaching is then done by hand below. When attachToRoot is true, parent must be
    // non-null or addView throws a NullPointerException, even though the parameter is marked
    // @Nullable.
    View root = inflater.inflate(R.layout.fragment_competition_section, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view to a {@link CompetitionSectionBinding} instance.
   *
   * @param rootView The view to bind to a {@link CompetitionSectionBinding} instance.
   * @return The new {@link CompetitionSectionBinding} instance.
   */
  @NonNull
  public static CompetitionSectionBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found. Each step must assign it before its lookup.
    int id;
    // Any failed lookup breaks out of this block to the throw below. A binding is returned only
    // when every lookup in the block succeeds.
    missingId:
    {
      id = R.id.app_bar_layout;
      // The result is cast to the type of the variable it is assigned to. A view of another class
      // carrying this ID therefore fails with ClassCastException, not with the missing-view error.
      CollapsibleAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.background_view;
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.competition_header_layout;
      CoordinatorLayout competitionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (competitionHeaderLayout == null) {
        break missingId;
      }

      id = R.id.competition_image_view;
      ImageView competitionImageView = ViewBindings.findChildViewById(rootView, id);
      if (competitionImageView == null) {
        break missingId;
      }

      id = R.id.competition_name_text_view;
      TextView competitionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (competitionNameTextView == null) {
        break missingId;
      }

      id = R.id.competition_pager;
      ViewPager2 competitionPager = ViewBindings.findChildViewById(rootView, id);
      if (competitionPager == null) {
        break missingId;
      }

      // The root itself serves as the container, so no lookup is made. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining IDs are checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.competition_search_image_view;
      ImageView competitionSearchImageView = ViewBindings.findChildViewById(rootView, id);
      if (competitionSearchImageView == null) {
        break missingId;
      }

      id = R.id.competition_tabs_layout;
      TabLayout competitionTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (competitionTabsLayout == null) {
        break missingId;
      }

      id = R.id.header_view_group;
      Group headerViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerViewGroup == null) {
        break missingId;
      }

      id = R.id.indicators_layout;
      LinearLayout indicatorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsLayout == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionToolbarLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      return new CompetitionSectionBinding(
          (ConstraintLayout) rootView,
          appBarLayout,
          backgroundView,
          competitionHeaderLayout,
          competitionImageView,
          competitionNameTextView,
          competitionPager,
          containerLayout,
          competitionSearchImageView,
          competitionTabsLayout,
          headerViewGroup,
          indicatorsLayout,
          motionLayout);
    }
    // Converts the numeric ID into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so no binding is ever built with a null
    // in its @NonNull fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
