/*
 * Binds a versus-challenge team layout. Its ConstraintLayout root holds a card, a frame container,
 * a background image, a gradient overlay frame, and label and name texts. inflate builds the tree
 * from the layout resource and hands it to bind. bind checks six ids, throws naming the first
 * absent one, and otherwise builds the binding. The container field and getRoot return the same
 * root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class VersusChallengeTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout gradientOverlayLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CardView teamCardLayout;

  @NonNull
  public final FrameLayout teamContainerLayout;

  @NonNull
  public final TextView teamLabelText;

  @NonNull
  public final TextView teamNameText;

  /**
   * This is the same object as rootView. It is filled by a cast of the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Two FrameLayout and two TextView parameters share types, so bind must pass them in exactly
   * this order. A swap would compile but put, for example, the label view in teamNameText.
   */
  private VersusChallengeTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout gradientOverlayLayout, @NonNull ImageView backgroundImage,
      @NonNull CardView teamCardLayout, @NonNull FrameLayout teamContainerLayout,
      @NonNull TextView teamLabelText, @NonNull TextView teamNameText,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.gradientOverlayLayout = gradientOverlayLayout;
    this.backgroundImage = backgroundImage;
    this.teamCardLayout = teamCardLayout;
    this.teamContainerLayout = teamContainerLayout;
    this.teamLabelText = teamLabelText;
    this.teamNameText = teamNameText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersusChallengeTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. Attaching, if requested, happens
    // only through addView below.
    View root = inflater.inflate(R.layout.layout_versus_challenge_team, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersusChallengeTeamBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // gradient_overlay_layout is checked first. If it and the team name text are both absent,
      // only gradient_overlay_layout is named.
      id = R.id.gradient_overlay_layout;
      FrameLayout gradientOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradientOverlayLayout == null) {
        break missingId;
      }

      id = R.id.versus_challenge_background_image_view;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.versus_challenge_team_card_layout;
      CardView teamCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamCardLayout == null) {
        break missingId;
      }

      id = R.id.versus_challenge_team_container_layout;
      FrameLayout teamContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamContainerLayout == null) {
        break missingId;
      }

      id = R.id.versus_challenge_team_label_text_view;
      TextView teamLabelText = ViewBindings.findChildViewById(rootView, id);
      if (teamLabelText == null) {
        break missingId;
      }

      id = R.id.versus_challenge_team_name_text_view;
      TextView teamNameText = ViewBindings.findChildViewById(rootView, id);
      if (teamNameText == null) {
        break missingId;
      }

      // This cast comes after all six lookups, so a missing child is always reported before a
      // wrong root type could surface as ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new VersusChallengeTeamBinding((ConstraintLayout) rootView, gradientOverlayLayout,
          backgroundImage, teamCardLayout, teamContainerLayout, teamLabelText, teamNameText,
          container);
    }
    // The failing id is resolved to its full resource name so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
