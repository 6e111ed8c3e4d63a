/*
 * Gives the counter header layout a typed handle on its five TextViews: days, hours, minutes,
 * seconds and a match-day label. bind finds each by id under the root in the same order as the
 * constructor parameters, and the resulting object only hands out these references; filling them
 * with values is left to the caller. The root must be a ConstraintLayout, as bind casts it without
 * checking.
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

/**
 * Holds the views of layout_team_center_counter_header as TeamCenterCounterHeaderView reads them.
 */
public final class TeamCenterCounterHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field here, non-null for the object's lifetime because the constructor is
   * reachable only after bind's checks pass.
   */
  @NonNull
  public final TextView daysTextView;

  @NonNull
  public final TextView hoursTextView;

  @NonNull
  public final TextView minutesTextView;

  @NonNull
  public final TextView secondsTextView;

  @NonNull
  public final TextView matchDayTextView;

  private TeamCenterCounterHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView daysTextView, @NonNull TextView hoursTextView, @NonNull TextView minutesTextView, @NonNull TextView secondsTextView, @NonNull TextView matchDayTextView) {
    this.rootView = rootView;
    this.daysTextView = daysTextView;
    this.hoursTextView = hoursTextView;
    this.minutesTextView = minutesTextView;
    this.secondsTextView = secondsTextView;
    this.matchDayTextView = matchDayTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating detached, with no parent and attachToParent false.
   */
  @NonNull
  public static TeamCenterCounterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamCenterCounterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_team_center_counter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamCenterCounterHeaderBinding bind(@NonNull View rootView) {
    // Set before each lookup rather than declared per view, so the single error path after the
    // block can report whichever id failed first.
    int id;
    missingId: {
      id = R.id.days_text_view;
      TextView daysTextView = ViewBindings.findChildViewById(rootView, id);
      if (daysTextView == null) {
        break missingId;
      }

      id = R.id.hours_text_view;
      TextView hoursTextView = ViewBindings.findChildViewById(rootView, id);
      if (hoursTextView == null) {
        break missingId;
      }

      id = R.id.minutes_text_view;
      TextView minutesTextView = ViewBindings.findChildViewById(rootView, id);
      if (minutesTextView == null) {
        break missingId;
      }

      id = R.id.seconds_text_view;
      TextView secondsTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondsTextView == null) {
        break missingId;
      }

      id = R.id.match_day_text_view;
      TextView matchDayTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchDayTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the arguments follow the constructor's
      // parameter order, which matches the lookup order.
      return new TeamCenterCounterHeaderBinding((ConstraintLayout) rootView, daysTextView, hoursTextView, minutesTextView, secondsTextView, matchDayTextView);
    }
    // The name is resolved only on failure, so a successful bind does no resource name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
