/*
 * Binds activity_challenge_groups, exposing a background ImageView, a FrameLayout container, two
 * TextView join controls and a back ImageView under a ConstraintLayout root. Either inflate
 * overload inflates the layout and routes the root to bind. bind resolves the five ids in order
 * and returns a binding only if all are present. The first id that resolves to null ends the
 * search and is reported by resource name in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_challenge_groups as ChallengeGroupsActivity reads them.
 */
public final class ChallengeGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Typed as FrameLayout, so its ViewGroup methods are available to callers without a cast.
   */
  @NonNull
  public final FrameLayout groupsContainer;

  @NonNull
  public final TextView joinFirstGroupButton;

  @NonNull
  public final TextView joinSecondGroupButton;

  @NonNull
  public final ImageView backButton;

  private ChallengeGroupsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImage, @NonNull FrameLayout groupsContainer, @NonNull TextView joinFirstGroupButton, @NonNull TextView joinSecondGroupButton, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.groupsContainer = groupsContainer;
    this.joinFirstGroupButton = joinFirstGroupButton;
    this.joinSecondGroupButton = joinSecondGroupButton;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater only uses parent for layout params. The explicit
    // addView below is the sole attach step and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_challenge_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeGroupsBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, and a break leaves it at the failing id. For example, it stays
    // R.id.join_second_group_button when the first three views resolve and the fourth lookup
    // returns null.
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.groups_container;
      FrameLayout groupsContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupsContainer == null) {
        break missingId;
      }

      id = R.id.join_first_group_button;
      TextView joinFirstGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (joinFirstGroupButton == null) {
        break missingId;
      }

      id = R.id.join_second_group_button;
      TextView joinSecondGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (joinSecondGroupButton == null) {
        break missingId;
      }

      // back_button is looked up last, so it is reported missing only when the four views before
      // it were all found.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new ChallengeGroupsBinding((ConstraintLayout) rootView, backgroundImage, groupsContainer, joinFirstGroupButton, joinSecondGroupButton, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
