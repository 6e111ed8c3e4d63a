/*
 * Binds a two-item switch layout with a left text view, a right layout and a right text view.
 * inflate builds the tree and passes it to bind, which finds three children by id and takes the
 * root by cast. bind then returns the holder or throws a NullPointerException naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ZalneRiaSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftItemTextView;

  @NonNull
  public final LinearLayout rightItemLayout;

  @NonNull
  public final TextView rightItemTextView;

  /**
   * Same object as getRoot, obtained by cast rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ZalneRiaSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftItemTextView, @NonNull LinearLayout rightItemLayout,
      @NonNull TextView rightItemTextView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.leftItemTextView = leftItemTextView;
    this.rightItemLayout = rightItemLayout;
    this.rightItemTextView = rightItemTextView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalneRiaSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the explicit addView does when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_competition_table_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalneRiaSwitchBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the view with the current id as missing.
    int id;
    missingId: {
      // Checked in this order. If only right_item_text_view is absent, the first two lookups
      // succeed and the message names right_item_text_view.
      id = R.id.left_item_text_view;
      TextView leftItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftItemTextView == null) {
        break missingId;
      }

      id = R.id.right_item_layout;
      LinearLayout rightItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightItemLayout == null) {
        break missingId;
      }

      id = R.id.right_item_text_view;
      TextView rightItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightItemTextView == null) {
        break missingId;
      }

      // Cast after the lookups, so a root that is not a ConstraintLayout passes the id checks and
      // then throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ZalneRiaSwitchBinding((ConstraintLayout) rootView, leftItemTextView,
          rightItemLayout, rightItemTextView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
