/*
 * Binds the list, pager, tab strip and back button of a live scores events screen to final fields.
 * The inflate methods build the layout and pass its root to bind; bind finds the four views in
 * order and returns a binding only when each one is present, otherwise it throws naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_live_scores_events as LiveScoresEventsActivity reads them.
 */
public final class LiveScoresEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under list_view; findChildViewById searches the root's children and their subtrees, so a
   * view carrying this id on the root itself is not matched.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TabLayout tabLayout;

  private LiveScoresEventsBinding(@NonNull ConstraintLayout rootView, @NonNull ListView listView, @NonNull ViewPager2 viewPager, @NonNull ImageView backButton, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.viewPager = viewPager;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveScoresEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the root gets no layout params from
    // a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveScoresEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_scores_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveScoresEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // A widget under view_pager that is not a ViewPager2 fails this assignment with
      // ClassCastException rather than taking the break as a missing view.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new LiveScoresEventsBinding((ConstraintLayout) rootView, listView, viewPager, backButton, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
