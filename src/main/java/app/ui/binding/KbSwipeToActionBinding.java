/*
 * Binds layout_kb_swipe_to_action, a ConstraintLayout root with a TextView title and a SeekBar.
 * inflate builds the tree and passes it to bind. bind finds title and then seek_bar by id and
 * returns the binding, or throws a NullPointerException naming the first one not present.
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

/**
 * Holds the views of layout_kb_swipe_to_action as KBSwipeToActionLayout reads them.
 */
public final class KbSwipeToActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final SeekBar seekBar;

  private KbSwipeToActionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.title = title;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbSwipeToActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbSwipeToActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_kb_swipe_to_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbSwipeToActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.title is a project-wide id, but the search is limited to children of this root, so
      // the same id used in other layouts does not clash.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // If the view with this id is not a SeekBar, the generic lookup's implicit cast fails with a
      // ClassCastException rather than the missing-view error below.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      return new KbSwipeToActionBinding((ConstraintLayout) rootView, title, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
