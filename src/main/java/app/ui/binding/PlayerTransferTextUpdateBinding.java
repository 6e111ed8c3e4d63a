/*
 * Binds a transfer update row, list_item_player_transfer_text_update, made of a details text
 * between a start line view and an end line view. inflate creates the row and calls bind, which
 * requires all three children by id before constructing the binding, and throws naming the first
 * absent one otherwise.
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

public final class PlayerTransferTextUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailsTextView;

  @NonNull
  public final View endLineView;

  @NonNull
  public final View startLineView;

  private PlayerTransferTextUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailsTextView, @NonNull View endLineView, @NonNull View startLineView) {
    this.rootView = rootView;
    this.detailsTextView = detailsTextView;
    this.endLineView = endLineView;
    this.startLineView = startLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTransferTextUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row itself for bind; attachToParent true requires a
    // non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.list_item_player_transfer_text_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTransferTextUpdateBinding bind(@NonNull View rootView) {
    // id records the last lookup so the exception below can name the view that was not found.
    int id;
    missingId: {
      id = R.id.details_text_view;
      TextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      id = R.id.end_line_view;
      View endLineView = ViewBindings.findChildViewById(rootView, id);
      if (endLineView == null) {
        break missingId;
      }

      id = R.id.start_line_view;
      View startLineView = ViewBindings.findChildViewById(rootView, id);
      if (startLineView == null) {
        break missingId;
      }

      // Both line views are plain Views, and the root is cast to ConstraintLayout only here, after
      // every lookup succeeded.
      return new PlayerTransferTextUpdateBinding((ConstraintLayout) rootView, detailsTextView,
          endLineView, startLineView);
    }
    // Reached only via a break, e.g. when end_line_view is missing, after which start_line_view is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
