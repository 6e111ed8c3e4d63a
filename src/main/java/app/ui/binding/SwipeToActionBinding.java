/*
 * Wraps the layout_swipe_to_action layout, a ConstraintLayout with a title text and a SeekBar that
 * the user drags. inflate creates the views and calls bind, which checks both children and throws
 * naming the first one missing. The returned binding holds the root, the text view and the seek
 * bar in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class SwipeToActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar swipeSeekBar;

  @NonNull
  public final TextView buttonTitleText;

  /**
   * The parameter order puts the text view before the seek bar, unlike the field declarations, and
   * the call in bind follows this parameter order.
   */
  private SwipeToActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonTitleText, @NonNull SeekBar swipeSeekBar) {
    this.rootView = rootView;
    this.buttonTitleText = buttonTitleText;
    this.swipeSeekBar = swipeSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeToActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_swipe_to_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeToActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The text view is checked first, so when both children are absent the error names
      // button_title_text_view.
      id = R.id.button_title_text_view;
      TextView buttonTitleText = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitleText == null) {
        break missingId;
      }

      id = R.id.swipe_seek_bar;
      SeekBar swipeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (swipeSeekBar == null) {
        break missingId;
      }

      // The root cast happens only here, after both children are found.
      return new SwipeToActionBinding((ConstraintLayout) rootView, buttonTitleText, swipeSeekBar);
    }
    // Reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
