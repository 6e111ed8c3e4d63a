/*
 * Binds activity_inbox: the ConstraintLayout root plus a back ImageView, a
 * ScrollControlledViewPager and a TabLayout, each found by id. inflate builds the tree from the
 * layout and hands it to bind. bind checks the children one at a time in a fixed order and throws
 * at the first one that is absent; otherwise it returns a binding whose public fields are final.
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
import com.jalnetix.bundesliga.ui.customView.ScrollControlledViewPager;
import com.google.android.material.tabs.TabLayout;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_inbox as InboxActivity reads them.
 */
public final class InboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ScrollControlledViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  private InboxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ScrollControlledViewPager viewPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the first view not
    // found. If back_button and view_pager resolve but tab_layout does not, id ends as
    // R.id.tab_layout and the message names that entry.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // findChildViewById takes its return type from this assignment, so a view with this id that
      // is of another class fails with a ClassCastException instead of yielding null.
      ScrollControlledViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new InboxBinding((ConstraintLayout) rootView, backButton, viewPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
