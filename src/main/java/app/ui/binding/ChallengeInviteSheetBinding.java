/*
 * Gives typed access to the views of the challenge invite bottom-sheet layout, so callers use
 * final fields instead of repeated id lookups. An instance comes only from inflate, which builds
 * the tree and hands it to bind, or from bind on a tree that is already inflated. bind resolves
 * each required child once, in a fixed order, and throws as soon as one is absent. All fields are
 * set once in the private constructor and never change afterwards.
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

public final class ChallengeInviteSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView challengeImage;

  @NonNull
  public final TextView declineButtonText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView submitButtonText;

  @NonNull
  public final ImageView swipeIndicatorImage;

  @NonNull
  public final TextView titleText;

  private ChallengeInviteSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView challengeImage, @NonNull TextView declineButtonText,
      @NonNull TextView descriptionText, @NonNull Guideline guideline,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView submitButtonText,
      @NonNull ImageView swipeIndicatorImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.challengeImage = challengeImage;
    this.declineButtonText = declineButtonText;
    this.descriptionText = descriptionText;
    this.guideline = guideline;
    this.rootContainer = rootContainer;
    this.submitButtonText = submitButtonText;
    this.swipeIndicatorImage = swipeIndicatorImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeInviteSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when parent is non-null the inflater still uses it to
    // build layout params for root. Attaching happens in the next step, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_challenge_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws while root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ChallengeInviteSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores its id before searching. If the image and decline text are found but
      // description_text_view is not, id still holds that id when the block is left, and the
      // message names it.
      id = R.id.challenge_image_view;
      ImageView challengeImage = ViewBindings.findChildViewById(rootView, id);
      if (challengeImage == null) {
        break missingId;
      }

      id = R.id.decline_button_text_view;
      TextView declineButtonText = ViewBindings.findChildViewById(rootView, id);
      if (declineButtonText == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // A cast rather than a lookup: a root that is not a ConstraintLayout throws
      // ClassCastException before the remaining three lookups run.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.submit_button_text_view;
      TextView submitButtonText = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonText == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImage == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views; the root is passed both as
      // rootView and as rootContainer.
      return new ChallengeInviteSheetBinding((ConstraintLayout) rootView, challengeImage,
          declineButtonText, descriptionText, guideline, rootContainer, submitButtonText,
          swipeIndicatorImage, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
