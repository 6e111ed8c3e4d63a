/*
 * Binds activity_bundesliga_details, exposing a TabLayout, a plain View, a
 * ScrollControlledViewPager, a TextView and an ImageView from under a ConstraintLayout root. Both
 * inflate overloads finish in bind, which looks each id up in field order. Instead of returning a
 * partly filled binding, bind throws with the resource name of the first id not found.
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
import com.google.android.material.tabs.TabLayout;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.customView.ScrollControlledViewPager;

/**
 * Holds the views of activity_bundesliga_details as BundesligaDetailsActivity reads them.
 */
public final class BundesligaDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so any view class with the loading_view id satisfies the lookup and
   * callers get only View methods.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final ScrollControlledViewPager viewPager;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView btnBack;

  private BundesligaDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout, @NonNull View loadingView, @NonNull ScrollControlledViewPager viewPager, @NonNull TextView tvTitle, @NonNull ImageView btnBack) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.loadingView = loadingView;
    this.viewPager = viewPager;
    this.tvTitle = tvTitle;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundesligaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundesligaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root pick up layout params from that container;
    // addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bundesliga_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundesligaDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The found view is assigned to a ScrollControlledViewPager, so a view with this id of
      // another class fails with ClassCastException rather than the missing-view exception.
      id = R.id.view_pager;
      ScrollControlledViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new BundesligaDetailsBinding((ConstraintLayout) rootView, tabLayout, loadingView, viewPager, tvTitle, btnBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
