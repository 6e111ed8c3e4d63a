/*
 * Binds one side-menu entry made of an icon and a label. inflate builds the entry layout and
 * passes its root to bind. bind finds both children by ID and reuses the root as container, so the
 * root must be a ConstraintLayout.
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

public final class ListSideMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Called only from bind, once both children are known to be non-null.
   */
  private ListSideMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView menuText,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.menuText = menuText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSideMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated entry as the result, and attaching to parent happens only
    // when requested. Requesting it with a null parent throws.
    View root = inflater.inflate(R.layout.list_side_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSideMenuItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.icon_image_view;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.menu_text_view;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      // The root cannot be found by the child lookup, so it is cast directly and is the same view
      // as rootView.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ListSideMenuItemBinding((ConstraintLayout) rootView, iconImage, menuText,
          container);
    }
    // id holds the ID that failed, for example menu_text_view when the icon is present but the
    // label is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
