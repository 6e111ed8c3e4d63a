/*
 * Binds a league manager list item: a ConstraintLayout root holding a circular manager image and a
 * name text. inflate builds the tree detached, adds it to the parent when asked, and passes it to
 * bind. bind looks up both children in order and throws a NullPointerException naming the first
 * absent id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class LeagueManagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CircleImageView managerImageView;

  @NonNull
  public final TextView nameTextView;

  private LeagueManagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CircleImageView managerImageView,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.managerImageView = managerImageView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind receives the item's own root; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_league_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueManagerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of another type throws ClassCastException here, before any lookup. The error path
      // after the block is reached only through a break, and by then id has been set.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.manager_image_view;
      // Returns null if no view has this id, which leads to the missing-view error. A view of
      // another type under this id throws ClassCastException instead.
      CircleImageView managerImageView = ViewBindings.findChildViewById(rootView, id);
      if (managerImageView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      return new LeagueManagerItemBinding((ConstraintLayout) rootView, contentLayout,
          managerImageView, nameTextView);
    }
    // Example: if name_text_view is absent, the message ends with a resource name of the form
    // package:id/name_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
