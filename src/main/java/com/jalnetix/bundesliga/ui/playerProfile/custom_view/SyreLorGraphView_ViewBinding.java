/*
 * Wires three filter buttons in a SyreLorGraphView's layout to its click1MonthButton,
 * click3MonthsButton and clickYearButton methods. Each button is kept so that unbind can detach
 * its listener. No fields of the target are set, so unbinding only removes listeners and forgets
 * the target.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SyreLorGraphView_ViewBinding implements Unbinder {
  private SyreLorGraphView target;

  private View oneMonthButton;

  private View threeMonthsButton;

  private View yearButton;

  @UiThread
  public SyreLorGraphView_ViewBinding(final SyreLorGraphView target,
      View view) {
    this.target = target;

    // Local variables shadow the fields of the same name, and the this assignment keeps each
    // button for unbind. A missing id throws with a message naming the method.
    View oneMonthButton = Utils.findRequiredView(view, R.id.filterOneMonth, "method 'click1MonthButton'");
    this.oneMonthButton = oneMonthButton;
    // The debouncing listener ignores a click that follows another before it is handled, so one
    // tap triggers a single filter change.
    oneMonthButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click1MonthButton();
      }
    });
    View threeMonthsButton = Utils.findRequiredView(view, R.id.filterThreeMonths, "method 'click3MonthsButton'");
    this.threeMonthsButton = threeMonthsButton;
    threeMonthsButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click3MonthsButton();
      }
    });
    View yearButton = Utils.findRequiredView(view, R.id.filterOneYear, "method 'clickYearButton'");
    this.yearButton = yearButton;
    yearButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickYearButton();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before the listeners, so a second unbind throws instead of reaching the
    // already nulled button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    oneMonthButton.setOnClickListener(null);
    oneMonthButton = null;
    threeMonthsButton.setOnClickListener(null);
    threeMonthsButton = null;
    yearButton.setOnClickListener(null);
    yearButton = null;
  }
}
