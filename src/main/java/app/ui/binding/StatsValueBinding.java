/*
 * Wraps an already inflated view with a ConstraintLayout root and exposes four descendants by
 * type. bind is the only entry point. It looks up each descendant in turn, throws a
 * NullPointerException naming the first absent ID, and otherwise builds a binding whose fields are
 * all non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class StatsValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lockedImageView;

  @NonNull
  public final TextView statisticLabelTextView;

  @NonNull
  public final TextView statisticValueTextView;

  /**
   * Unlike the root aliases in sibling bindings, this layout is a descendant found by the
   * stats_value_layout ID, so it is a different object from rootView.
   */
  @NonNull
  public final LinearLayout statsValueLayout;

  private StatsValueBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lockedImageView,
      @NonNull TextView statisticLabelTextView, @NonNull TextView statisticValueTextView,
      @NonNull LinearLayout statsValueLayout) {
    this.rootView = rootView;
    this.lockedImageView = lockedImageView;
    this.statisticLabelTextView = statisticLabelTextView;
    this.statisticValueTextView = statisticValueTextView;
    this.statsValueLayout = statsValueLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate here, so the caller inflates the layout and passes the root. The final
   * cast throws ClassCastException if the root is not a ConstraintLayout, but only after all four
   * lookups pass.
   */
  @NonNull
  public static StatsValueBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.locked_image_view;
      ImageView lockedImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockedImageView == null) {
        break missingId;
      }

      id = R.id.statistic_label_text_view;
      TextView statisticLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (statisticLabelTextView == null) {
        break missingId;
      }

      id = R.id.statistic_value_text_view;
      TextView statisticValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (statisticValueTextView == null) {
        break missingId;
      }

      id = R.id.stats_value_layout;
      LinearLayout statsValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsValueLayout == null) {
        break missingId;
      }

      // The root cast happens only here, so a wrong root type surfaces after the lookups rather
      // than before them.
      return new StatsValueBinding((ConstraintLayout) rootView, lockedImageView,
          statisticLabelTextView, statisticValueTextView, statsValueLayout);
    }
    // Example: if statistic_value_text_view is missing, locked_image_view and
    // statistic_label_text_view pass, id holds R.id.statistic_value_text_view, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
