/*
 * Binds the fixtures list item for a team two player event to typed fields. These are a
 * background, a guideline, the main and related event icons with their player names, and a match
 * minutes text. inflate builds the item detached, adds it to parent only when asked, then calls
 * bind. bind looks up the seven children in a fixed order, then casts the root to ConstraintLayout
 * and builds the object. A missing child ends in a NullPointerException naming its id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class PlayerEventTeamTwoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  /**
   * A ConstraintLayout helper view, required here like every other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView mainEventImageView;

  @NonNull
  public final TextView mainEventPlayerNameTextView;

  @NonNull
  public final TextView matchMinutesTextView;

  @NonNull
  public final ImageView relatedEventImageView;

  @NonNull
  public final TextView relatedEventPlayerNameTextView;

  /**
   * Alias of rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Private; bind supplies every view after checking that it exists.
   */
  private PlayerEventTeamTwoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull Guideline guideline,
      @NonNull ImageView mainEventImageView, @NonNull TextView mainEventPlayerNameTextView,
      @NonNull TextView matchMinutesTextView, @NonNull ImageView relatedEventImageView,
      @NonNull TextView relatedEventPlayerNameTextView, @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.guideline = guideline;
    this.mainEventImageView = mainEventImageView;
    this.mainEventPlayerNameTextView = mainEventPlayerNameTextView;
    this.matchMinutesTextView = matchMinutesTextView;
    this.relatedEventImageView = relatedEventImageView;
    this.relatedEventPlayerNameTextView = relatedEventPlayerNameTextView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerEventTeamTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params because attachToRoot is false. Attaching happens through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_fixtures_player_event_team_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerEventTeamTwoItemBinding bind(@NonNull View rootView) {
    // Leaving the block means the child view with the current id is missing.
    int id;
    // Each lookup writes its id first, so after a break id names the child that failed. If
    // guideline and match_minutes_text_view are both absent, guideline is reported because it is
    // checked earlier.
    missingId: {
      id = R.id.background_image_view;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The typed local casts the generic result, so a view with this id that is not a Guideline
      // throws ClassCastException instead of breaking.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.main_event_image_view;
      ImageView mainEventImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainEventImageView == null) {
        break missingId;
      }

      id = R.id.main_event_player_name_text_view;
      TextView mainEventPlayerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainEventPlayerNameTextView == null) {
        break missingId;
      }

      id = R.id.match_minutes_text_view;
      TextView matchMinutesTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchMinutesTextView == null) {
        break missingId;
      }

      id = R.id.related_event_image_view;
      ImageView relatedEventImageView = ViewBindings.findChildViewById(rootView, id);
      if (relatedEventImageView == null) {
        break missingId;
      }

      id = R.id.related_event_player_name_text_view;
      TextView relatedEventPlayerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (relatedEventPlayerNameTextView == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a missing child is reported before a root
      // of the wrong type is.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // rootView is cast again and passed as both the root and containerLayout.
      return new PlayerEventTeamTwoItemBinding((ConstraintLayout) rootView, backgroundImageView,
          guideline, mainEventImageView, mainEventPlayerNameTextView, matchMinutesTextView,
          relatedEventImageView, relatedEventPlayerNameTextView, containerLayout);
    }
    // Builds the message from the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
