/*
 * Binds a layout holding a single RecyclerView under a ConstraintLayout root. inflate inflates and
 * optionally attaches the root, then bind resolves the list or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class LayoutBaseNewsFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView feedList;

  private LayoutBaseNewsFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView feedList) {
    this.rootView = rootView;
    this.feedList = feedList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_base_news_feed, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. The root is attached before bind, so
      // a missing list leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseNewsFeedBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block: the failing id is known directly, and
    // the exception message carries its resource name.
    int id = R.id.feed_list;
    RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
    if (feedList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after the list lookup, so a missing list is reported before a wrong root
    // type.
    return new LayoutBaseNewsFeedBinding((ConstraintLayout) rootView, feedList);
  }
}
