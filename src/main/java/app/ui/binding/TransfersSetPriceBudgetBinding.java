/*
 * Gives typed access to the four views of the budget block. TransfersSetPriceBinding.bind calls
 * bind here on the view it finds under budget_layout, and inflate does the same for a standalone
 * copy. The lookups run in a fixed order and stop at the first absent view with an exception
 * naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_transfers_set_price_budget: the budget block of the set-price screen: budget now and after the offer.
 */
public final class TransfersSetPriceBudgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A second LinearLayout found beneath the root and separate from rootView. findChildViewById
   * searches only the root's descendants, so an id placed on the root itself would not match here.
   */
  @NonNull
  public final LinearLayout budgetContainer;

  @NonNull
  public final TextView budgetLabel;

  @NonNull
  public final TextView budgetValue;

  @NonNull
  public final TextView budgetAfterOffer;

  private TransfersSetPriceBudgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout budgetContainer, @NonNull TextView budgetLabel, @NonNull TextView budgetValue, @NonNull TextView budgetAfterOffer) {
    this.rootView = rootView;
    this.budgetContainer = budgetContainer;
    this.budgetLabel = budgetLabel;
    this.budgetValue = budgetValue;
    this.budgetAfterOffer = budgetAfterOffer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfersSetPriceBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfersSetPriceBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching waits for addView, so bind receives the
    // block's own root and not the parent.
    View root = inflater.inflate(R.layout.layout_transfers_set_price_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfersSetPriceBudgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.budget_container;
      LinearLayout budgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (budgetContainer == null) {
        break missingId;
      }

      id = R.id.budget_label;
      TextView budgetLabel = ViewBindings.findChildViewById(rootView, id);
      if (budgetLabel == null) {
        break missingId;
      }

      id = R.id.budget_value;
      TextView budgetValue = ViewBindings.findChildViewById(rootView, id);
      if (budgetValue == null) {
        break missingId;
      }

      id = R.id.budget_after_offer;
      TextView budgetAfterOffer = ViewBindings.findChildViewById(rootView, id);
      if (budgetAfterOffer == null) {
        break missingId;
      }

      return new TransfersSetPriceBudgetBinding((LinearLayout) rootView, budgetContainer, budgetLabel, budgetValue, budgetAfterOffer);
    }
    // When bind is called from the set-price binding, this exception passes up through that bind
    // as well, so the reported id is a budget view and not budget_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
