/*
 * Wraps one row of a matchday performance list. inflate creates the row, attaches it if asked, and
 * passes it to bind, which finds six required children under the ConstraintLayout root and stores
 * them in final fields. The constructor runs only after every lookup has succeeded, so a binding
 * is either complete or bind throws with the name of the first id it could not find. The class
 * only holds references; it sets no text or images itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ManagerPerformanceMatchdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout colorIndicatorView;

  @NonNull
  public final ConstraintLayout indicatorLayout;

  @NonNull
  public final TextView matchDayDateText;

  @NonNull
  public final TextView matchDayNumberText;

  @NonNull
  public final TextView matchDayPointsText;

  @NonNull
  public final ImageView matchdayWinImage;

  /**
   * Only assigns its arguments; bind has already made sure none of them is null.
   */
  private ManagerPerformanceMatchdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout colorIndicatorView, @NonNull ConstraintLayout indicatorLayout,
      @NonNull TextView matchDayDateText, @NonNull TextView matchDayNumberText,
      @NonNull TextView matchDayPointsText, @NonNull ImageView matchdayWinImage) {
    this.rootView = rootView;
    this.colorIndicatorView = colorIndicatorView;
    this.indicatorLayout = indicatorLayout;
    this.matchDayDateText = matchDayDateText;
    this.matchDayNumberText = matchDayNumberText;
    this.matchDayPointsText = matchDayPointsText;
    this.matchdayWinImage = matchdayWinImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerPerformanceMatchdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters and never attaches the row here; the
    // addView below is the only place the row gets attached.
    View root = inflater.inflate(R.layout.list_item_manager_performance_matchday, parent, false);
    // With attachToParent true and a null parent, addView throws before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerPerformanceMatchdayBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one ends in the exception below.
    int id;
    // Lookups run in a fixed order, from color_indicator_view first to matchday_win_image_view
    // last. Only the first missing id is reported; the ids after it are never checked.
    missingId: {
      id = R.id.color_indicator_view;
      // findChildViewById looks only at descendants of rootView and returns null on no match. Its
      // result is cast to FrameLayout, so a view of another class under this id throws
      // ClassCastException here.
      FrameLayout colorIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicatorView == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      ConstraintLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.match_day_date_text_view;
      TextView matchDayDateText = ViewBindings.findChildViewById(rootView, id);
      if (matchDayDateText == null) {
        break missingId;
      }

      id = R.id.match_day_number_text_view;
      TextView matchDayNumberText = ViewBindings.findChildViewById(rootView, id);
      if (matchDayNumberText == null) {
        break missingId;
      }

      id = R.id.match_day_points_text_view;
      TextView matchDayPointsText = ViewBindings.findChildViewById(rootView, id);
      if (matchDayPointsText == null) {
        break missingId;
      }

      id = R.id.matchday_win_image_view;
      ImageView matchdayWinImage = ViewBindings.findChildViewById(rootView, id);
      if (matchdayWinImage == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a ConstraintLayout throws
      // ClassCastException after all six lookups have passed.
      return new ManagerPerformanceMatchdayBinding((ConstraintLayout) rootView, colorIndicatorView,
          indicatorLayout, matchDayDateText, matchDayNumberText, matchDayPointsText,
          matchdayWinImage);
    }
    // After a break, id holds the id that was just tried. For example, a row lacking
    // match_day_points_text_view but having the three ids before it is reported with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
