/*
 * Binds one row of the transparency-report dialog: a radio button, its reason text and a free-text
 * input. bind resolves the three views in that order and builds the binding only when all exist.
 * Otherwise it throws naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_alert_dialog_transparency_report_item as TransparencyReasonAdapter reads them.
 */
public final class AlertDialogTransparencyReportItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final EditText otherReasonInput;

  /**
   * Private; the only caller is bind, which passes each view only after a non-null check.
   */
  private AlertDialogTransparencyReportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButton, @NonNull TextView reasonText, @NonNull EditText otherReasonInput) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.reasonText = reasonText;
    this.otherReasonInput = otherReasonInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogTransparencyReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogTransparencyReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout parameters to the inflated row, but attaching is left to the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_alert_dialog_transparency_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogTransparencyReportItemBinding bind(@NonNull View rootView) {
    // Nested ifs take the place of a labeled block. Each level runs only when the previous view
    // was found. Falling out of any level reaches the throw with id naming the missing view.
    int id = R.id.radio_button;
    RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
    if (radioButton != null) {
      id = R.id.reason_text;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText != null) {
        id = R.id.other_reason_input;
        EditText otherReasonInput = ViewBindings.findChildViewById(rootView, id);
        if (otherReasonInput != null) {
          return new AlertDialogTransparencyReportItemBinding((ConstraintLayout) rootView, radioButton, reasonText, otherReasonInput);
        }
      }
    }
    // If radio_button and reason_text are both absent, the message names radio_button, because the
    // first failed check stops the chain.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
