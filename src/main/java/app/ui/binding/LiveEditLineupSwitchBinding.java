/*
 * Looks up the two option labels and the indicator image of a lineup switch layout and keeps them
 * in final fields. The inflate methods build the layout and pass its root to bind, which checks
 * each child view in turn and either returns a complete binding or throws naming the first view it
 * could not find.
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

/**
 * Holds the views of layout_live_edit_lineup_switch as LiveEditLineupSwitchView reads them.
 */
public final class LiveEditLineupSwitchBinding implements ViewBinding {
  /**
   * Root the binding was built from; bind casts it to ConstraintLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftOption;

  @NonNull
  public final TextView rightOption;

  @NonNull
  public final ImageView indicator;

  private LiveEditLineupSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView leftOption, @NonNull TextView rightOption, @NonNull ImageView indicator) {
    this.rootView = rootView;
    this.leftOption = leftOption;
    this.rightOption = rightOption;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveEditLineupSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveEditLineupSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent, which bind needs; parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.layout_live_edit_lineup_switch, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveEditLineupSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_option;
      TextView leftOption = ViewBindings.findChildViewById(rootView, id);
      if (leftOption == null) {
        break missingId;
      }

      id = R.id.right_option;
      TextView rightOption = ViewBindings.findChildViewById(rootView, id);
      if (rightOption == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new LiveEditLineupSwitchBinding((ConstraintLayout) rootView, leftOption, rightOption, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
