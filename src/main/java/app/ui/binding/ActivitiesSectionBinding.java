/*
 * Holds typed references to the views of the activities-section layout: a RecyclerView feed list,
 * a title TextView, and the root ConstraintLayout, which is also exposed as container. inflate
 * builds the layout and hands its root to bind. bind looks up each required child by id, then
 * either returns a filled binding or throws NullPointerException naming the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ActivitiesSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activitiesFeedList;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleTextView;

  private ActivitiesSectionBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull RecyclerView activitiesFeedList,
                                   @NonNull ConstraintLayout container,
                                   @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.activitiesFeedList = activitiesFeedList;
    this.container = container;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitiesSectionBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, and bind
    // needs that root. Parent still supplies layout parameters, and addView attaches the root
    // afterwards only when requested.
    View root = inflater.inflate(R.layout.fragment_activities_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitiesSectionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this labeled block lets the code
    // after it name the missing view. The return inside the block is reached only when every
    // lookup succeeded.
    missingId: {
      id = R.id.activities_feed_list;
      RecyclerView activitiesFeedList = ViewBindings.findChildViewById(rootView, id);
      if (activitiesFeedList == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ActivitiesSectionBinding((ConstraintLayout) rootView, activitiesFeedList, container,
          titleTextView);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry; for
    // example, a missing title_text_view gives a message ending in id/title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
