/*
 * Holds typed references to the views of the challenge pitch layout: goal and circle images, a
 * formation row with its text, another image and a list of players. inflate builds the tree and
 * passes it to bind, which looks up seven child views by id in a fixed order. Only when all seven
 * are found does it build the binding; otherwise it throws with the first missing id's resource
 * name. There is no container field, so the root is reached only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class LayoutChallengePitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomGoal;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final LinearLayout formationLayout;

  @NonNull
  public final TextView formationTextView;

  @NonNull
  public final ImageView ligaInsiderImageView;

  /**
   * bind only finds this view; a RecyclerView shows no items until the caller gives it an adapter
   * and a layout manager.
   */
  @NonNull
  public final RecyclerView playersList;

  @NonNull
  public final ImageView topGoal;

  private LayoutChallengePitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomGoal, @NonNull ImageView circle,
      @NonNull LinearLayout formationLayout, @NonNull TextView formationTextView,
      @NonNull ImageView ligaInsiderImageView, @NonNull RecyclerView playersList,
      @NonNull ImageView topGoal) {
    this.rootView = rootView;
    this.bottomGoal = bottomGoal;
    this.circle = circle;
    this.formationLayout = formationLayout;
    this.formationTextView = formationTextView;
    this.ligaInsiderImageView = ligaInsiderImageView;
    this.playersList = playersList;
    this.topGoal = topGoal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChallengePitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout params; with attachToParent true
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_challenge_pitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengePitchBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id pointing at the view that was not found.
      id = R.id.bottom_goal;
      ImageView bottomGoal = ViewBindings.findChildViewById(rootView, id);
      if (bottomGoal == null) {
        break missingId;
      }

      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.formation_layout;
      LinearLayout formationLayout = ViewBindings.findChildViewById(rootView, id);
      if (formationLayout == null) {
        break missingId;
      }

      id = R.id.formation_text_view;
      TextView formationTextView = ViewBindings.findChildViewById(rootView, id);
      if (formationTextView == null) {
        break missingId;
      }

      id = R.id.liga_insider_image_view;
      ImageView ligaInsiderImageView = ViewBindings.findChildViewById(rootView, id);
      if (ligaInsiderImageView == null) {
        break missingId;
      }

      id = R.id.players_list;
      // The result is cast to RecyclerView, so a view of another type under this id throws
      // ClassCastException rather than taking the missing-id path.
      RecyclerView playersList = ViewBindings.findChildViewById(rootView, id);
      if (playersList == null) {
        break missingId;
      }

      id = R.id.top_goal;
      ImageView topGoal = ViewBindings.findChildViewById(rootView, id);
      if (topGoal == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed, so a missing id is reported
      // before a wrong root type would be.
      return new LayoutChallengePitchBinding((ConstraintLayout) rootView, bottomGoal, circle,
          formationLayout, formationTextView, ligaInsiderImageView, playersList, topGoal);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
