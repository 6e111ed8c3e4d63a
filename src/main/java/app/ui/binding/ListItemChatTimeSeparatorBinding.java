/*
 * Wraps the chat time separator list item: a ConstraintLayout root holding one required time text
 * view, which bind resolves after inflate builds the layout.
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

public final class ListItemChatTimeSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind sets both from one cast.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView timeTextView;

  private ListItemChatTimeSeparatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatTimeSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind gets the layout's own root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_chat_time_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatTimeSeparatorBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type fails with ClassCastException
    // even if the time view exists.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    int id = R.id.time_text_view;
    TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
    // A missing time view throws NullPointerException carrying the id's resource name.
    if (timeTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ListItemChatTimeSeparatorBinding((ConstraintLayout) rootView, constraintLayout,
        timeTextView);
  }
}
