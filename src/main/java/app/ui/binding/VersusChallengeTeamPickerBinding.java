/*
 * Holds typed references to the views of the activity_versus_challenge_team_picker layout. Both
 * inflate overloads inflate without attaching through the inflater and pass the root to bind. bind
 * finds seven children by id in a fixed order, throws naming the first missing one, and otherwise
 * builds an instance whose root is the ConstraintLayout returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.casualSection.challengeSection.versusChallengeTeamPicker.VersusChallengeTeamLayout;

public final class VersusChallengeTeamPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView challengeHeadlineBottomText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Both team slots use the same view class and are told apart only by their ids,
   * first_team_layout and second_team_layout; swapping them in bind or the constructor would still
   * compile.
   */
  @NonNull
  public final VersusChallengeTeamLayout firstTeamLayout;

  @NonNull
  public final TextView headlineTopText;

  /**
   * Typed as Button here, unlike bindings that reach a join view through a TextView field.
   */
  @NonNull
  public final Button joinButton;

  @NonNull
  public final VersusChallengeTeamLayout secondTeamLayout;

  private VersusChallengeTeamPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull TextView challengeHeadlineBottomText,
      @NonNull TextView descriptionText, @NonNull VersusChallengeTeamLayout firstTeamLayout,
      @NonNull TextView headlineTopText, @NonNull Button joinButton,
      @NonNull VersusChallengeTeamLayout secondTeamLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.challengeHeadlineBottomText = challengeHeadlineBottomText;
    this.descriptionText = descriptionText;
    this.firstTeamLayout = firstTeamLayout;
    this.headlineTopText = headlineTopText;
    this.joinButton = joinButton;
    this.secondTeamLayout = secondTeamLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static VersusChallengeTeamPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root itself only when attachToParent is true;
   * attaching with a null parent throws NullPointerException at parent.addView.
   */
  @NonNull
  public static VersusChallengeTeamPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_versus_challenge_team_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersusChallengeTeamPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The root must contain all seven ids among its descendants; each lookup sets id first, so a
    // break leaves id on the view that was missing. Example: with only
    // versus_challenge_join_button absent, the first five lookups succeed and that id is reported.
    missingId: {
      id = R.id.back_image_view;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.versus_challenge_challenge_headline_bottom_text_view;
      TextView challengeHeadlineBottomText = ViewBindings.findChildViewById(rootView, id);
      if (challengeHeadlineBottomText == null) {
        break missingId;
      }

      id = R.id.versus_challenge_description_text_view;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.versus_challenge_first_team_layout;
      VersusChallengeTeamLayout firstTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstTeamLayout == null) {
        break missingId;
      }

      id = R.id.versus_challenge_headline_top_text_view;
      TextView headlineTopText = ViewBindings.findChildViewById(rootView, id);
      if (headlineTopText == null) {
        break missingId;
      }

      id = R.id.versus_challenge_join_button;
      Button joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.versus_challenge_second_team_layout;
      VersusChallengeTeamLayout secondTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondTeamLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast to ConstraintLayout here,
      // so a root of another type throws ClassCastException even though every child was found.
      return new VersusChallengeTeamPickerBinding((ConstraintLayout) rootView, backImage,
          challengeHeadlineBottomText, descriptionText, firstTeamLayout, headlineTopText, joinButton,
          secondTeamLayout);
    }
    // getResourceName turns the id of the failed lookup into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
