/*
 * Binds the layout_product_layout tree, exposing its name, price, billing and description texts,
 * select button and selected indicator as fields. Both inflate overloads inflate the tree detached
 * and hand the root to bind. bind looks up six ids in a fixed order, throws a NullPointerException
 * naming the first missing one, and otherwise builds the binding through the private constructor,
 * so no field is ever null.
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
 * Holds the views of layout_product_layout as KBProductLayout reads them.
 */
public final class ProductLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView billingTextView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Typed as TextView rather than Button, so bind accepts any TextView subclass under
   * select_button, and Button is one of them.
   */
  @NonNull
  public final TextView selectButton;

  /**
   * The only ImageView in this binding. A view of another class under selected_indicator throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageView selectedIndicator;

  /**
   * Private; bind is its sole caller, after each view has passed a null check.
   */
  private ProductLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameTextView, @NonNull TextView priceTextView, @NonNull TextView billingTextView, @NonNull TextView descriptionTextView, @NonNull TextView selectButton, @NonNull ImageView selectedIndicator) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.priceTextView = priceTextView;
    this.billingTextView = billingTextView;
    this.descriptionTextView = descriptionTextView;
    this.selectButton = selectButton;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the inflater returns the layout root that bind casts. parent must be
   * non-null whenever attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: the break skips the rest of the block, and id keeps the
    // failing id for the message below.
    missingId: {
      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.billing_text_view;
      TextView billingTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingTextView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.select_button;
      TextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      ImageView selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ProductLayoutBinding((ConstraintLayout) rootView, nameTextView, priceTextView, billingTextView, descriptionTextView, selectButton, selectedIndicator);
    }
    // Example: if every view but selected_indicator exists, the last check breaks with id set to
    // R.id.selected_indicator, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
