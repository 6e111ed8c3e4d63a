/*
 * Gives typed access to three views of the activity_manager_overview layout: the back button, the
 * info button and the player list. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each child by id and fails on the first one that is missing. bind can also be
 * called on a tree that was inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_manager_overview as LMDManagerPlayersActivity reads them.
 */
public final class ActivityManagerOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final ListView playersList;

  private ActivityManagerOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ImageView infoButton, @NonNull ListView playersList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.infoButton = infoButton;
    this.playersList = playersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityManagerOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, even when attachToParent is true, so the returned view is the
    // layout root and not the parent. parent is still passed so the root's layout params come from
    // it, and adding it by hand below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manager_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerOverviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.players_list;
      ListView playersList = ViewBindings.findChildViewById(rootView, id);
      if (playersList == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityManagerOverviewBinding((ConstraintLayout) rootView, backButton, infoButton, playersList);
    }
    // Reached only by break; getResourceName turns the stored number into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
