/*
 * Binds the countdown timer layout, which has four value texts and four label texts for days,
 * hours, minutes and seconds under a ConstraintLayout root. inflate either returns a detached
 * timer or adds it to a parent, then calls bind. bind checks each id in order and throws naming
 * the first absent one. This binding only exposes the views and sets none of their text.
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
 * Holds the views of view_countdown_timer as LeagueCountdownTimer reads them.
 */
public final class ViewCountdownTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Values and labels are separate lookups, so the layout must keep each number and its caption as
   * distinct TextViews for bind to succeed.
   */
  @NonNull
  public final TextView daysValue;

  @NonNull
  public final TextView hoursValue;

  @NonNull
  public final TextView minutesValue;

  @NonNull
  public final TextView secondsValue;

  @NonNull
  public final TextView daysLabel;

  @NonNull
  public final TextView hoursLabel;

  @NonNull
  public final TextView minutesLabel;

  @NonNull
  public final TextView secondsLabel;

  private ViewCountdownTimerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView daysValue, @NonNull TextView hoursValue, @NonNull TextView minutesValue, @NonNull TextView secondsValue, @NonNull TextView daysLabel, @NonNull TextView hoursLabel, @NonNull TextView minutesLabel, @NonNull TextView secondsLabel) {
    this.rootView = rootView;
    this.daysValue = daysValue;
    this.hoursValue = hoursValue;
    this.minutesValue = minutesValue;
    this.secondsValue = secondsValue;
    this.daysLabel = daysLabel;
    this.hoursLabel = hoursLabel;
    this.minutesLabel = minutesLabel;
    this.secondsLabel = secondsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, root layout attributes such as width and height are not applied, so a
    // timer from this overload needs layout params when it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_countdown_timer, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountdownTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Values are looked up before labels. If both days_value and days_label are missing, the
      // exception names days_value because the first break wins.
      id = R.id.days_value;
      TextView daysValue = ViewBindings.findChildViewById(rootView, id);
      if (daysValue == null) {
        break missingId;
      }

      id = R.id.hours_value;
      TextView hoursValue = ViewBindings.findChildViewById(rootView, id);
      if (hoursValue == null) {
        break missingId;
      }

      id = R.id.minutes_value;
      TextView minutesValue = ViewBindings.findChildViewById(rootView, id);
      if (minutesValue == null) {
        break missingId;
      }

      id = R.id.seconds_value;
      TextView secondsValue = ViewBindings.findChildViewById(rootView, id);
      if (secondsValue == null) {
        break missingId;
      }

      id = R.id.days_label;
      TextView daysLabel = ViewBindings.findChildViewById(rootView, id);
      if (daysLabel == null) {
        break missingId;
      }

      id = R.id.hours_label;
      TextView hoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (hoursLabel == null) {
        break missingId;
      }

      id = R.id.minutes_label;
      TextView minutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (minutesLabel == null) {
        break missingId;
      }

      id = R.id.seconds_label;
      TextView secondsLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondsLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed, so a missing id
      // is reported before a wrong root type would be.
      return new ViewCountdownTimerBinding((ConstraintLayout) rootView, daysValue, hoursValue, minutesValue, secondsValue, daysLabel, hoursLabel, minutesLabel, secondsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
