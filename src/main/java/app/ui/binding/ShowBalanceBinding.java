/*
 * Binds the views of the show-balance layout into typed fields. Both inflate overloads end in
 * bind, which finds each required child under the root. If one is absent, bind throws a
 * NullPointerException naming the first such view. The container field is the root layout itself
 * rather than a looked-up child.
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
import com.jalnetix.bundesliga.ui.custom.TextViewWithBorder;

public final class ShowBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addingMoneyText;

  /**
   * This is typed as TextViewWithBorder, so the view carrying money_mode_title must be of that
   * class. Otherwise the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextViewWithBorder moneyModeTitle;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView teamValueText;

  private ShowBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addingMoneyText, @NonNull TextViewWithBorder moneyModeTitle,
      @NonNull ConstraintLayout container, @NonNull TextView teamValueText) {
    this.rootView = rootView;
    this.addingMoneyText = addingMoneyText;
    this.moneyModeTitle = moneyModeTitle;
    this.container = container;
    this.teamValueText = teamValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent without attaching, so the root gets no parent-based layout params.
   * Where it is placed is left to the caller.
   */
  @NonNull
  public static ShowBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent here only shapes the root's layout params. Attaching is done below, and it
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_show_balance_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adding_money_text;
      TextView addingMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (addingMoneyText == null) {
        break missingId;
      }

      id = R.id.money_mode_title;
      TextViewWithBorder moneyModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (moneyModeTitle == null) {
        break missingId;
      }

      // The root cast needs no lookup and leaves id unchanged. A later failure at team_value_text
      // is still reported as team_value_text.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.team_value_text;
      TextView teamValueText = ViewBindings.findChildViewById(rootView, id);
      if (teamValueText == null) {
        break missingId;
      }

      // The same rootView object is passed twice, once as the root and once as container.
      return new ShowBalanceBinding((ConstraintLayout) rootView, addingMoneyText, moneyModeTitle,
          container, teamValueText);
    }
    // This runs only after a break, with id naming the first missing view, for example
    // money_mode_title when that view is the only one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
