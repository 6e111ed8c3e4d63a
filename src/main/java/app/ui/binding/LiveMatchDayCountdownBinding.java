/*
 * Binds a countdown layout of four value text views (days, hours, minutes, seconds) and three
 * colon image views. inflate creates the tree and calls bind. bind looks up all seven children by
 * ID in a fixed order and passes them to the private constructor. The first missing ID aborts
 * binding with an exception naming it. This class only holds references: it never writes text or
 * images, so showing the countdown is up to callers writing to the value fields.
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
 * All fields are final and set once in the constructor, so an instance stays tied to the tree it
 * was bound to; a newly inflated tree needs a new bind.
 */
public final class LiveMatchDayCountdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView daysValueTextView;

  /**
   * The colon images are required just like the value fields, so a layout without one of them
   * fails bind.
   */
  @NonNull
  public final ImageView firstColonImageView;

  @NonNull
  public final TextView hoursValueTextView;

  @NonNull
  public final TextView minutesValueTextView;

  @NonNull
  public final ImageView secondColonImageView;

  @NonNull
  public final TextView secondsValueTextView;

  @NonNull
  public final ImageView thirdColonImageView;

  /**
   * Private and reached only from bind, after all seven lookups returned non-null views.
   */
  private LiveMatchDayCountdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView daysValueTextView, @NonNull ImageView firstColonImageView,
      @NonNull TextView hoursValueTextView, @NonNull TextView minutesValueTextView,
      @NonNull ImageView secondColonImageView, @NonNull TextView secondsValueTextView,
      @NonNull ImageView thirdColonImageView) {
    this.rootView = rootView;
    this.daysValueTextView = daysValueTextView;
    this.firstColonImageView = firstColonImageView;
    this.hoursValueTextView = hoursValueTextView;
    this.minutesValueTextView = minutesValueTextView;
    this.secondColonImageView = secondColonImageView;
    this.secondsValueTextView = secondsValueTextView;
    this.thirdColonImageView = thirdColonImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMatchDayCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the countdown root; parent, when given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.live_match_day_countdown, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMatchDayCountdownBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is days, first colon, hours, minutes, second colon, seconds, third colon. For
    // example, if both hours and seconds are missing, the message names hours_value_text_view.
    missingId: {
      id = R.id.days_value_text_view;
      TextView daysValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (daysValueTextView == null) {
        break missingId;
      }

      id = R.id.first_colon_image_view;
      ImageView firstColonImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstColonImageView == null) {
        break missingId;
      }

      id = R.id.hours_value_text_view;
      TextView hoursValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (hoursValueTextView == null) {
        break missingId;
      }

      id = R.id.minutes_value_text_view;
      TextView minutesValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (minutesValueTextView == null) {
        break missingId;
      }

      id = R.id.second_colon_image_view;
      ImageView secondColonImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondColonImageView == null) {
        break missingId;
      }

      id = R.id.seconds_value_text_view;
      TextView secondsValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondsValueTextView == null) {
        break missingId;
      }

      id = R.id.third_colon_image_view;
      ImageView thirdColonImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdColonImageView == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a root of another type throws
      // ClassCastException here.
      return new LiveMatchDayCountdownBinding((ConstraintLayout) rootView, daysValueTextView,
          firstColonImageView, hoursValueTextView, minutesValueTextView, secondColonImageView,
          secondsValueTextView, thirdColonImageView);
    }
    // id keeps the ID of the lookup that failed, because each lookup sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
