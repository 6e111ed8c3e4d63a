/*
 * Wraps the activity_news_feed_items_list layout, a screen with a back image, a title, a divider
 * view and a RecyclerView for news items. The one-argument inflate forwards to the three-argument
 * form, which inflates the layout and calls bind. bind resolves the four children in order and
 * throws naming the first one it cannot find. The root returned by getRoot is what an activity
 * would pass as its content view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class NewsFeedItemsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View lineView;

  @NonNull
  public final RecyclerView newsFeedList;

  @NonNull
  public final TextView titleText;

  private NewsFeedItemsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull View lineView, @NonNull RecyclerView newsFeedList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.lineView = lineView;
    this.newsFeedList = newsFeedList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFeedItemsListBinding inflate(@NonNull LayoutInflater inflater) {
    // For an activity, where there is no parent yet: a null parent and false means the root is
    // returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFeedItemsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because the view is never attached
    // here; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.activity_news_feed_items_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFeedItemsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_image_view;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.news_feed_list;
      RecyclerView newsFeedList = ViewBindings.findChildViewById(rootView, id);
      if (newsFeedList == null) {
        break missingId;
      }

      // The same id name is used by the news item layout, but the lookup only searches below this
      // root, so the two don't collide.
      id = R.id.title_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new NewsFeedItemsListBinding((ConstraintLayout) rootView, backImage, lineView,
          newsFeedList, titleText);
    }
    // The error names the first id found missing, following the order back image, line, list,
    // title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
