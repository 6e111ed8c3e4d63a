/*
 * Binds a screen-sized view tree built around a collapsible app bar, a motion toolbar, a tab strip
 * and a ViewPager2. inflate creates the tree and passes it to bind, which finds twelve children by
 * id in a fixed order. bind wraps the ranking history selector include in a
 * MatchdaySelectorBinding, casts the root, and returns a holder with all of them as final fields.
 * A missing child aborts with a NullPointerException naming its id, so callers get either every
 * view or none.
 */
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.KBFloatingBudgetLayout;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;

public final class IxteLorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollapsibleAppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout backgroundView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final KBFloatingBudgetLayout floatingBudgetView;

  @NonNull
  public final LinearLayout indicatorsLayout;

  @NonNull
  public final ImageView leagueImageView;

  @NonNull
  public final TextView leagueNameTextView;

  @NonNull
  public final MotionToolbarLayout motionLayout;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Stores a MatchdaySelectorBinding wrapping the included selector view, not the View itself, so
   * its inner views are reached through this field.
   */
  @NonNull
  public final MatchdaySelectorBinding rankingHistorySelectorLayout;

  /**
   * The same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final TabLayout tabsLayout;

  private IxteLorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollapsibleAppBarLayout appBarLayout, @NonNull FrameLayout backgroundView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull KBFloatingBudgetLayout floatingBudgetView, @NonNull LinearLayout indicatorsLayout,
      @NonNull ImageView leagueImageView, @NonNull TextView leagueNameTextView,
      @NonNull MotionToolbarLayout motionLayout, @NonNull ViewPager2 pager,
      @NonNull MatchdaySelectorBinding rankingHistorySelectorLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView searchImageView,
      @NonNull TabLayout tabsLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backgroundView = backgroundView;
    this.coordinatorLayout = coordinatorLayout;
    this.floatingBudgetView = floatingBudgetView;
    this.indicatorsLayout = indicatorsLayout;
    this.leagueImageView = leagueImageView;
    this.leagueNameTextView = leagueNameTextView;
    this.motionLayout = motionLayout;
    this.pager = pager;
    this.rankingHistorySelectorLayout = rankingHistorySelectorLayout;
    this.rootLayout = rootLayout;
    this.searchImageView = searchImageView;
    this.tabsLayout = tabsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxteLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is left to the explicit addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_play_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxteLorBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the view with the current id as missing.
    int id;
    // The twelve lookups run in this order and stop at the first null, so with both pager and
    // tabs_layout absent only pager is reported.
    missingId: {
      id = R.id.app_bar_layout;
      // The assignment target fixes the generic return type of findChildViewById. A view found
      // under this id but of a different class throws ClassCastException here instead of breaking
      // to the missing-id path.
      CollapsibleAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.background_view;
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.floating_budget_view;
      KBFloatingBudgetLayout floatingBudgetView = ViewBindings.findChildViewById(rootView, id);
      if (floatingBudgetView == null) {
        break missingId;
      }

      id = R.id.indicators_layout;
      LinearLayout indicatorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsLayout == null) {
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

      id = R.id.motion_layout;
      MotionToolbarLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      // The pager id is also looked up by OnboardingTourSheetBinding, but each lookup is scoped to
      // the root passed in, so the two never clash.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.ranking_history_selector_layout;
      View rankingHistorySelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankingHistorySelectorLayout == null) {
        break missingId;
      }
      // Called only after the include is found. Whatever MatchdaySelectorBinding.bind throws
      // propagates out of this bind unchanged.
      MatchdaySelectorBinding binding_rankingHistorySelectorLayout = MatchdaySelectorBinding.bind(rankingHistorySelectorLayout);

      // Obtained by cast, not looked up, and leaves id untouched, so a wrong root type yields
      // ClassCastException, not the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.search_image_view;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      return new IxteLorBinding((ConstraintLayout) rootView, appBarLayout, backgroundView,
          coordinatorLayout, floatingBudgetView, indicatorsLayout, leagueImageView,
          leagueNameTextView, motionLayout, pager, binding_rankingHistorySelectorLayout, rootLayout,
          searchImageView, tabsLayout);
    }
    // id here is the last one assigned before the break, which is the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
