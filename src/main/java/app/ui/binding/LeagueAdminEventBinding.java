/*
 * Binds a list row describing an admin change: an event name, an old value, a new value and an
 * icon. inflate creates the row and hands it to bind, which checks the four children and builds
 * the binding, or throws with the missing ID's resource name. Only the private root reference is
 * kept, with no public copy, so callers reach the container through getRoot.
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

public final class LeagueAdminEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventNameText;

  @NonNull
  public final TextView newValueText;

  @NonNull
  public final TextView oldValueText;

  @NonNull
  public final ImageView valueIconImage;

  private LeagueAdminEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventNameText, @NonNull TextView newValueText,
      @NonNull TextView oldValueText, @NonNull ImageView valueIconImage) {
    this.rootView = rootView;
    this.eventNameText = eventNameText;
    this.newValueText = newValueText;
    this.oldValueText = oldValueText;
    this.valueIconImage = valueIconImage;
  }

  @NonNull
  public static LeagueAdminEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go event name, new value, old value, icon; if both value texts are missing, the
      // error names new_value_text_view because it is checked first.
      id = R.id.event_name_text_view;
      TextView eventNameText = ViewBindings.findChildViewById(rootView, id);
      if (eventNameText == null) {
        break missingId;
      }

      id = R.id.new_value_text_view;
      TextView newValueText = ViewBindings.findChildViewById(rootView, id);
      if (newValueText == null) {
        break missingId;
      }

      id = R.id.old_value_text_view;
      TextView oldValueText = ViewBindings.findChildViewById(rootView, id);
      if (oldValueText == null) {
        break missingId;
      }

      id = R.id.value_icon_image_view;
      ImageView valueIconImage = ViewBindings.findChildViewById(rootView, id);
      if (valueIconImage == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type is reported only after every child has
      // been found.
      return new LeagueAdminEventBinding((ConstraintLayout) rootView, eventNameText, newValueText,
          oldValueText, valueIconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LeagueAdminEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate must return the row's own root for bind; passing parent with attach false also lets
    // the parent supply layout params for the row.
    View root = inflater.inflate(R.layout.list_item_league_admin_event, parent, false);
    // Callers passing true must provide a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
