/*
 * Routes the checked-state changes of seven required toggle views in the transfers fragment's
 * layout to one shared handler, onSortCheckedChange, passing it the button that changed and its
 * new state. The constructor finds and casts each view and then attaches a listener; unbind casts
 * each one again to detach it. Because all seven toggles report to the same method, the fragment
 * has to tell them apart by the button argument. Any state shared between the toggles, such as
 * keeping only one sort active, lives in that handler and not here.
 */
package com.jalnetix.bundesliga.modules.main.transfers.overview.view;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class MainTransfersFragment_ViewBinding implements Unbinder {
  private MainTransfersFragment target;

  /**
   * The seven fields are typed as plain View and are cast to CompoundButton both when the listener
   * is attached and when it is removed.
   */
  private View sortToggle1;

  private View sortToggle2;

  private View sortToggle3;

  private View sortToggle4;

  private View sortToggle5;

  private View sortToggle6;

  private View sortToggle7;

  @UiThread
  public MainTransfersFragment_ViewBinding(final MainTransfersFragment target, View source) {
    this.target = target;

    View view;
    // All seven lookups share the same description string, so a missing-view error names the
    // handler but not which toggle was missing.
    view = Utils.findRequiredView(source, 2131364573, "method 'onSortCheckedChange'");
    // The cast on the next line throws ClassCastException if the found view is not a
    // CompoundButton, such as a CheckBox, Switch or RadioButton.
    sortToggle1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p0 is the toggle whose state changed and p1 is its new checked value; checking one
        // toggle programmatically also calls this handler.
        target.onSortCheckedChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, 2131364575, "method 'onSortCheckedChange'");
    sortToggle2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSortCheckedChange(p0, p1);
      }
    });
    // The lookups follow the order in which the fields are assigned, not the order of the ids, and
    // that order has no effect on behaviour.
    view = Utils.findRequiredView(source, 2131364572, "method 'onSortCheckedChange'");
    sortToggle3 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSortCheckedChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, 2131364569, "method 'onSortCheckedChange'");
    sortToggle4 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSortCheckedChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, 2131364574, "method 'onSortCheckedChange'");
    sortToggle5 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSortCheckedChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, 2131364571, "method 'onSortCheckedChange'");
    sortToggle6 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSortCheckedChange(p0, p1);
      }
    });
    // The final toggle is wired the same way; a failure in any earlier lookup leaves the toggles
    // before it with listeners still attached.
    view = Utils.findRequiredView(source, 2131364570, "method 'onSortCheckedChange'");
    sortToggle7 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSortCheckedChange(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) sortToggle1).setOnCheckedChangeListener(null);
    // Each toggle's listener is removed before its field is cleared, since the cast needs the
    // reference.
    sortToggle1 = null;
    ((CompoundButton) sortToggle2).setOnCheckedChangeListener(null);
    sortToggle2 = null;
    ((CompoundButton) sortToggle3).setOnCheckedChangeListener(null);
    sortToggle3 = null;
    ((CompoundButton) sortToggle4).setOnCheckedChangeListener(null);
    sortToggle4 = null;
    ((CompoundButton) sortToggle5).setOnCheckedChangeListener(null);
    sortToggle5 = null;
    ((CompoundButton) sortToggle6).setOnCheckedChangeListener(null);
    sortToggle6 = null;
    ((CompoundButton) sortToggle7).setOnCheckedChangeListener(null);
    // Once all seven are cleared, no toggle can call the fragment through this binding.
    sortToggle7 = null;
  }
}
