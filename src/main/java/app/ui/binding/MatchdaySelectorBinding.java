/*
 * Binds a matchday selector row made of previous and next arrow images around a text showing the
 * selected matchday. Only bind exists, so the row comes from a hierarchy that is already inflated.
 * bind finds the three child views in a fixed order and returns a binding whose container field
 * and getRoot both refer to the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class MatchdaySelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nextMatchdayImage;

  @NonNull
  public final ImageView previousMatchDayImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView selectedMatchDayText;

  private MatchdaySelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView nextMatchdayImage, @NonNull ImageView previousMatchDayImage,
      @NonNull ConstraintLayout container, @NonNull TextView selectedMatchDayText) {
    this.rootView = rootView;
    this.nextMatchdayImage = nextMatchdayImage;
    this.previousMatchDayImage = previousMatchDayImage;
    this.container = container;
    this.selectedMatchDayText = selectedMatchDayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchdaySelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.next_matchday_image_view;
      ImageView nextMatchdayImage = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchdayImage == null) {
        break missingId;
      }

      id = R.id.previous_match_day_image_view;
      ImageView previousMatchDayImage = ViewBindings.findChildViewById(rootView, id);
      if (previousMatchDayImage == null) {
        break missingId;
      }

      // The cast happens between lookups. A non-ConstraintLayout root that also lacks the previous
      // arrow is reported as a missing id, while one that has both arrows fails here with
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.selected_match_day_text_view;
      TextView selectedMatchDayText = ViewBindings.findChildViewById(rootView, id);
      if (selectedMatchDayText == null) {
        break missingId;
      }

      return new MatchdaySelectorBinding((ConstraintLayout) rootView, nextMatchdayImage,
          previousMatchDayImage, container, selectedMatchDayText);
    }
    // Reached only through a break, with id still set to the last lookup that was attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
