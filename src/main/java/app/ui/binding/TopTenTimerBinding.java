/*
 * Binds the top-ten timer layout, holding the same four TextView roles as the other timer binding
 * but found in the order seconds, minutes, hours, days. Its inflate overloads build the view tree
 * from layout_top_ten_timer and hand the root to bind, which either returns a fully populated
 * instance or throws for the first id it cannot find.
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
 * Holds the views of layout_top_ten_timer as TopTenPlayersTimerLayout reads them.
 */
public final class TopTenTimerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the four text views are all found beneath this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView seconds;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final TextView hours;

  @NonNull
  public final TextView days;

  /**
   * Parameter order follows the lookup order in bind, days last.
   */
  private TopTenTimerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView seconds, @NonNull TextView minutes, @NonNull TextView hours, @NonNull TextView days) {
    this.rootView = rootView;
    this.seconds = seconds;
    this.minutes = minutes;
    this.hours = hours;
    this.days = days;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTenTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTenTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a non-null parent without attaching lets its LayoutParams apply while
    // keeping the layout root as the value to bind.
    View root = inflater.inflate(R.layout.layout_top_ten_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTenTimerBinding bind(@NonNull View rootView) {
    int id;
    // A missing minutes view, for example, leaves id at R.id.minutes, so the message names minutes
    // even if hours and days are absent as well.
    missingId: {
      id = R.id.seconds;
      TextView seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      return new TopTenTimerBinding((ConstraintLayout) rootView, seconds, minutes, hours, days);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
