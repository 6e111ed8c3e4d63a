/*
 * Binds a ConstraintLayout list item holding a formation icon image and a label text. inflate
 * creates the views and passes the root to bind. bind finds the two children by id and returns a
 * binding holding them, or throws an exception naming the first id it could not find.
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

public final class FormationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView formationIconImageView;

  @NonNull
  public final TextView formationLabelTextView;

  private FormationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView formationIconImageView, @NonNull TextView formationLabelTextView) {
    this.rootView = rootView;
    this.formationIconImageView = formationIconImageView;
    this.formationLabelTextView = formationLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root itself. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_formation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormationItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // The icon is checked first, so with both children absent the error names
      // formation_icon_image_view.
      id = R.id.formation_icon_image_view;
      ImageView formationIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (formationIconImageView == null) {
        break missingId;
      }

      id = R.id.formation_label_text_view;
      TextView formationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (formationLabelTextView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FormationItemBinding((ConstraintLayout) rootView, formationIconImageView,
          formationLabelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
