/*
 * Binds the activity_fixed_player_challenge_picker layout: a ConstraintLayout root with a back
 * image, a description, top and bottom headline texts, a join Button and a players RecyclerView.
 * The one-argument inflate delegates to the three-argument one with no parent. That overload
 * inflates the tree detached, adds it to the parent when asked, and hands it to bind. bind finds
 * the six children in a fixed order and throws a NullPointerException naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class RendaNiaChallengePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView challengeDescriptionTextView;

  @NonNull
  public final TextView headlineBottomTextView;

  @NonNull
  public final TextView headlineTopTextView;

  @NonNull
  public final Button joinButton;

  @NonNull
  public final RecyclerView playersListView;

  private RendaNiaChallengePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull TextView challengeDescriptionTextView,
      @NonNull TextView headlineBottomTextView, @NonNull TextView headlineTopTextView,
      @NonNull Button joinButton, @NonNull RecyclerView playersListView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.challengeDescriptionTextView = challengeDescriptionTextView;
    this.headlineBottomTextView = headlineBottomTextView;
    this.headlineTopTextView = headlineTopTextView;
    this.joinButton = joinButton;
    this.playersListView = playersListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RendaNiaChallengePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not resolved against a container, so
    // the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RendaNiaChallengePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind gets the layout's own root rather than the parent.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_fixed_player_challenge_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RendaNiaChallengePickerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a check breaks, the code after the block can name
    // exactly the view that was missing.
    missingId: {
      id = R.id.back_image_view;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.fixed_player_challenge_description_text_view;
      TextView challengeDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (challengeDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.fixed_player_challenge_headline_bottom_text_view;
      TextView headlineBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineBottomTextView == null) {
        break missingId;
      }

      id = R.id.fixed_player_challenge_headline_top_text_view;
      TextView headlineTopTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTopTextView == null) {
        break missingId;
      }

      id = R.id.fixed_player_challenge_join_button;
      // The found view must be a Button or a subclass of it. Another widget type under this id
      // throws ClassCastException rather than the missing-view error.
      Button joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.fixed_player_challenge_players_list;
      RecyclerView playersListView = ViewBindings.findChildViewById(rootView, id);
      if (playersListView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new RendaNiaChallengePickerBinding((ConstraintLayout) rootView, backImageView,
          challengeDescriptionTextView, headlineBottomTextView, headlineTopTextView, joinButton,
          playersListView);
    }
    // Example: if fixed_player_challenge_join_button is absent, the message is "Missing required
    // view with ID: " followed by a resource name of the form
    // package:id/fixed_player_challenge_join_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
