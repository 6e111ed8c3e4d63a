/*
 * Binds layout_betting_spinner, collecting a RadioGroup and nine BettingTypefaceRadioButton views
 * under a ConstraintLayout root. Callers either inflate, which inflates the layout and passes the
 * root to bind, or call bind on a tree they already have. bind resolves the group first and then
 * the buttons one to nine, stopping at the first lookup that returns null. It then throws a
 * NullPointerException whose message carries that id's resource name, so a binding exists only
 * when all ten views were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.RadioGroup;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.common.view.BettingTypefaceRadioButton;

/**
 * Holds the views of layout_betting_spinner as BettingSpinner reads them.
 */
public final class BettingSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup buttonGroup;

  @NonNull
  public final BettingTypefaceRadioButton itemOne;

  @NonNull
  public final BettingTypefaceRadioButton itemTwo;

  @NonNull
  public final BettingTypefaceRadioButton itemThree;

  @NonNull
  public final BettingTypefaceRadioButton itemFour;

  @NonNull
  public final BettingTypefaceRadioButton itemFive;

  @NonNull
  public final BettingTypefaceRadioButton itemSix;

  @NonNull
  public final BettingTypefaceRadioButton itemSeven;

  @NonNull
  public final BettingTypefaceRadioButton itemEight;

  @NonNull
  public final BettingTypefaceRadioButton itemNine;

  /**
   * Only bind calls this, after every lookup succeeded, so none of the eleven arguments is null.
   */
  private BettingSpinnerBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup buttonGroup, @NonNull BettingTypefaceRadioButton itemOne, @NonNull BettingTypefaceRadioButton itemTwo, @NonNull BettingTypefaceRadioButton itemThree, @NonNull BettingTypefaceRadioButton itemFour, @NonNull BettingTypefaceRadioButton itemFive, @NonNull BettingTypefaceRadioButton itemSix, @NonNull BettingTypefaceRadioButton itemSeven, @NonNull BettingTypefaceRadioButton itemEight, @NonNull BettingTypefaceRadioButton itemNine) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.itemEight = itemEight;
    this.itemNine = itemNine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BettingSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root comes back detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BettingSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked, happens through addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_betting_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BettingSpinnerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; because the break leaves the labeled block with it
    // unchanged, it tells the code after the block which view was missing.
    int id;
    missingId: {
      id = R.id.button_group;
      RadioGroup buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.one;
      BettingTypefaceRadioButton itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.two;
      BettingTypefaceRadioButton itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.three;
      BettingTypefaceRadioButton itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.four;
      BettingTypefaceRadioButton itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.five;
      BettingTypefaceRadioButton itemFive = ViewBindings.findChildViewById(rootView, id);
      if (itemFive == null) {
        break missingId;
      }

      id = R.id.six;
      BettingTypefaceRadioButton itemSix = ViewBindings.findChildViewById(rootView, id);
      if (itemSix == null) {
        break missingId;
      }

      id = R.id.seven;
      BettingTypefaceRadioButton itemSeven = ViewBindings.findChildViewById(rootView, id);
      if (itemSeven == null) {
        break missingId;
      }

      id = R.id.eight;
      BettingTypefaceRadioButton itemEight = ViewBindings.findChildViewById(rootView, id);
      if (itemEight == null) {
        break missingId;
      }

      // Last of the nine button lookups. For example, if the layout had buttons one to eight but
      // no nine, every earlier check passes, this one breaks, and the message names R.id.nine.
      id = R.id.nine;
      BettingTypefaceRadioButton itemNine = ViewBindings.findChildViewById(rootView, id);
      if (itemNine == null) {
        break missingId;
      }

      // The cast assumes the root of the given tree is a ConstraintLayout; any other root type
      // throws ClassCastException here even though all views were found.
      return new BettingSpinnerBinding((ConstraintLayout) rootView, buttonGroup, itemOne, itemTwo, itemThree, itemFour, itemFive, itemSix, itemSeven, itemEight, itemNine);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
