/*
 * Wraps one news feed list item layout and exposes its name label, news list and view-all label as
 * typed fields. inflate creates the layout and passes its root to bind, which looks up the three
 * children in order and throws an exception naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.baseSection.BaseNewsListView;

public final class ListItemBaseNewsFeedBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final BaseNewsListView newsList;

  @NonNull
  public final TextView viewAllTextView;

  private ListItemBaseNewsFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameTextView, @NonNull BaseNewsListView newsList,
      @NonNull TextView viewAllTextView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.newsList = newsList;
    this.viewAllTextView = viewAllTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBaseNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the item root itself is returned; parent only
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.list_item_base_news_feed, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBaseNewsFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.news_list;
      // Typed as the custom BaseNewsListView, so a view of another class under this id fails with
      // a ClassCastException at this assignment.
      BaseNewsListView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.view_all_text_view;
      TextView viewAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTextView == null) {
        break missingId;
      }

      return new ListItemBaseNewsFeedBinding((ConstraintLayout) rootView, nameTextView, newsList,
          viewAllTextView);
    }
    // id still holds the failing lookup's id here; for example, a missing view_all_text_view
    // yields a message ending in id/view_all_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
