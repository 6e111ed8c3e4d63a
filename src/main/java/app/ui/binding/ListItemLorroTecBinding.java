/*
 * Holds typed references to a list item whose root is a ConstraintLayout with one required
 * LinearLayout child. inflate builds the tree from list_item_challenge_lineup and passes it to
 * bind, which casts the root and then looks up squad_item_layout. If that child is missing, bind
 * throws with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ListItemLorroTecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the root view itself in bind, so it and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout squadItemLayout;

  private ListItemLorroTecBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout squadItemLayout) {
    this.rootView = rootView;
    this.container = container;
    this.squadItemLayout = squadItemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLorroTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree built here must contain squad_item_layout, or the bind call below throws.
    View root = inflater.inflate(R.layout.list_item_challenge_lineup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLorroTecBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      // This cast runs before the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when the child exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.squad_item_layout;
      LinearLayout squadItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (squadItemLayout == null) {
        break missingId;
      }

      return new ListItemLorroTecBinding((ConstraintLayout) rootView, container,
          squadItemLayout);
    }
    // Reached only when squad_item_layout is missing; getResourceName gives its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
