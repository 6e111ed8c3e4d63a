/*
 * Holds typed references to the views of a fixtures match event list item: an event image and a
 * match minutes text. inflate builds the row and passes it to bind, which finds both children by
 * id and throws with the resource name of the first one missing.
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

import com.jalnetix.bundesliga.R;

public final class ListItemFixturesMatchEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eventImageView;

  @NonNull
  public final TextView matchMinutesTextView;

  /**
   * Filled with the root view itself in bind, so it and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  private ListItemFixturesMatchEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView eventImageView, @NonNull TextView matchMinutesTextView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.eventImageView = eventImageView;
    this.matchMinutesTextView = matchMinutesTextView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFixturesMatchEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach during inflation, so the parent only lends layout params; with
    // attachToParent true a null parent makes the addView below throw.
    View root = inflater.inflate(R.layout.list_item_fixtures_match_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFixturesMatchEventBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id holding the one that was not found.
      id = R.id.event_image_view;
      ImageView eventImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventImageView == null) {
        break missingId;
      }

      id = R.id.match_minutes_text_view;
      TextView matchMinutesTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchMinutesTextView == null) {
        break missingId;
      }

      // Cast only after both lookups pass, so a missing child is reported before a wrong root
      // type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ListItemFixturesMatchEventBinding((ConstraintLayout) rootView, eventImageView,
          matchMinutesTextView, container);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
