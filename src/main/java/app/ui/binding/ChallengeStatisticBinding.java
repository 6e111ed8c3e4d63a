/*
 * Binds a two-text statistic row, a label and a value, whose root must be a ConstraintLayout.
 * There is no inflate method, so instances come only from bind on a view inflated elsewhere. bind
 * throws a NullPointerException naming the first of the two ids it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ChallengeStatisticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView challengeStatisticLabelTextView;

  @NonNull
  public final TextView challengeStatisticValueTextView;

  private ChallengeStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView challengeStatisticLabelTextView,
      @NonNull TextView challengeStatisticValueTextView) {
    this.rootView = rootView;
    this.challengeStatisticLabelTextView = challengeStatisticLabelTextView;
    this.challengeStatisticValueTextView = challengeStatisticValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeStatisticBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.challenge_statistic_label_text_view;
      // The result is cast to TextView on assignment, so a view with this id of another class
      // throws ClassCastException rather than being reported missing.
      TextView challengeStatisticLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (challengeStatisticLabelTextView == null) {
        break missingId;
      }

      id = R.id.challenge_statistic_value_text_view;
      TextView challengeStatisticValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (challengeStatisticValueTextView == null) {
        break missingId;
      }

      // Reached only when both text views exist; the root cast throws ClassCastException if the
      // row's root is of another type.
      return new ChallengeStatisticBinding((ConstraintLayout) rootView,
          challengeStatisticLabelTextView, challengeStatisticValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
