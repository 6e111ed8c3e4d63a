/*
 * Binds a small layout whose ConstraintLayout root holds one text view, exposing both the text
 * view and the root. inflate creates the layout, and bind checks that the text child is present
 * before building the object.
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

public final class CollapsibleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collapsibleText;

  @NonNull
  public final ConstraintLayout layout;

  private CollapsibleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collapsibleText, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.collapsibleText = collapsibleText;
    this.layout = layout;
  }

  @NonNull
  public static CollapsibleTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.collapsible_text;
      TextView collapsibleText = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleText == null) {
        break missingId;
      }

      // This cast runs after the text lookup, so a root of the wrong type is reported only when
      // the child was found; layout and rootView end up as the same object.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new CollapsibleTextBinding((ConstraintLayout) rootView, collapsibleText, layout);
    }
    // id is only ever set to R.id.collapsible_text, so this message names that resource whenever
    // it is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CollapsibleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so this call returns the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_collapsible_text, parent, false);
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
