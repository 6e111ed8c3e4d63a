/*
 * Wraps an inflated layout_play_field_layout tree. Both inflate methods build the tree from the
 * layout resource and hand it to bind. bind looks up twenty descendants by id and stops at the
 * first one that is absent. It then passes them, with the ConstraintLayout root, to the private
 * constructor. The object keeps no other state, and every field is final, so each new view tree
 * needs its own binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.modules.main.team.components.timer.TeamPitchTimerLayout;

/**
 * Holds the views of layout_play_field_layout as PlayFieldLayout reads them.
 */
public final class PlayFieldLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root it receives to
   * ConstraintLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * pitchTimer and lineupTimer share the TeamPitchTimerLayout type and differ only by id
   * (pitch_timer versus lineup_timer), so swapping those ids in the layout would swap the two
   * fields without any error.
   */
  @NonNull
  public final TeamPitchTimerLayout pitchTimer;

  @NonNull
  public final TeamPitchTimerLayout lineupTimer;

  @NonNull
  public final ImageView pitchImage;

  @NonNull
  public final FrameLayout resetPlayersContainer;

  @NonNull
  public final FrameLayout lineUpLockContainer;

  /**
   * Typed as plain View, so any view class under championship_header passes bind without a cast
   * failure.
   */
  @NonNull
  public final View championshipHeader;

  @NonNull
  public final TextView championshipInfo;

  @NonNull
  public final LinearLayout goalkeeperLayout;

  @NonNull
  public final LinearLayout defendersLayout;

  @NonNull
  public final LinearLayout midfieldersLayout;

  @NonNull
  public final LinearLayout forwardersLayout;

  /**
   * playersCount and headerPlayersCount are separate TextViews under different ids; setting text
   * on one does not change the other.
   */
  @NonNull
  public final TextView playersCount;

  @NonNull
  public final TextView headerPlayersCount;

  @NonNull
  public final ImageView autocompleteButton;

  @NonNull
  public final ImageView resetPlayersButton;

  @NonNull
  public final FrameLayout lockedContainer;

  @NonNull
  public final FrameLayout unlockedContainer;

  @NonNull
  public final TextView lockedLabel;

  @NonNull
  public final LinearLayout lineUpActions;

  /**
   * Plain View like championshipHeader; bind checks overlay last, so it is reported missing only
   * when every other id was found.
   */
  @NonNull
  public final View overlay;

  /**
   * Stores the references without checking them; only bind calls it, after every lookup has
   * returned a non-null view, which is what keeps the NonNull annotations true.
   */
  private PlayFieldLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TeamPitchTimerLayout pitchTimer, @NonNull TeamPitchTimerLayout lineupTimer, @NonNull ImageView pitchImage, @NonNull FrameLayout resetPlayersContainer, @NonNull FrameLayout lineUpLockContainer, @NonNull View championshipHeader, @NonNull TextView championshipInfo, @NonNull LinearLayout goalkeeperLayout, @NonNull LinearLayout defendersLayout, @NonNull LinearLayout midfieldersLayout, @NonNull LinearLayout forwardersLayout, @NonNull TextView playersCount, @NonNull TextView headerPlayersCount, @NonNull ImageView autocompleteButton, @NonNull ImageView resetPlayersButton, @NonNull FrameLayout lockedContainer, @NonNull FrameLayout unlockedContainer, @NonNull TextView lockedLabel, @NonNull LinearLayout lineUpActions, @NonNull View overlay) {
    this.rootView = rootView;
    this.pitchTimer = pitchTimer;
    this.lineupTimer = lineupTimer;
    this.pitchImage = pitchImage;
    this.resetPlayersContainer = resetPlayersContainer;
    this.lineUpLockContainer = lineUpLockContainer;
    this.championshipHeader = championshipHeader;
    this.championshipInfo = championshipInfo;
    this.goalkeeperLayout = goalkeeperLayout;
    this.defendersLayout = defendersLayout;
    this.midfieldersLayout = midfieldersLayout;
    this.forwardersLayout = forwardersLayout;
    this.playersCount = playersCount;
    this.headerPlayersCount = headerPlayersCount;
    this.autocompleteButton = autocompleteButton;
    this.resetPlayersButton = resetPlayersButton;
    this.lockedContainer = lockedContainer;
    this.unlockedContainer = unlockedContainer;
    this.lockedLabel = lockedLabel;
    this.lineUpActions = lineUpActions;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, so this is the view to set as
    // content or add to a container.
    return rootView;
  }

  @NonNull
  public static PlayFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout attributes get no parent to
    // build layout params from, and the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching off while still passing parent, so the inflater can build
    // layout params from the parent type. Attaching is done by hand below so that bind receives
    // the layout root, not the parent that inflate would return if it attached itself.
    View root = inflater.inflate(R.layout.layout_play_field_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFieldLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is set before each search so that, after a break
    // out of the labeled block, it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.pitch_timer;
      // findChildViewById searches below rootView. Assigning its generic result to a typed local
      // casts it, so a view with this id but a different class throws ClassCastException here
      // instead of reaching the null check.
      TeamPitchTimerLayout pitchTimer = ViewBindings.findChildViewById(rootView, id);
      if (pitchTimer == null) {
        // Leaves the block at the first missing view and skips every later check, so only one id
        // is reported per failure. For example, if pitch_timer and lineup_timer exist but
        // pitch_image does not, id still holds R.id.pitch_image at the throw.
        break missingId;
      }

      id = R.id.lineup_timer;
      TeamPitchTimerLayout lineupTimer = ViewBindings.findChildViewById(rootView, id);
      if (lineupTimer == null) {
        break missingId;
      }

      id = R.id.pitch_image;
      ImageView pitchImage = ViewBindings.findChildViewById(rootView, id);
      if (pitchImage == null) {
        break missingId;
      }

      id = R.id.reset_players_container;
      FrameLayout resetPlayersContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetPlayersContainer == null) {
        break missingId;
      }

      id = R.id.line_up_lock_container;
      FrameLayout lineUpLockContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineUpLockContainer == null) {
        break missingId;
      }

      id = R.id.championship_header;
      View championshipHeader = ViewBindings.findChildViewById(rootView, id);
      if (championshipHeader == null) {
        break missingId;
      }

      id = R.id.championship_info;
      TextView championshipInfo = ViewBindings.findChildViewById(rootView, id);
      if (championshipInfo == null) {
        break missingId;
      }

      id = R.id.goalkeeper_layout;
      LinearLayout goalkeeperLayout = ViewBindings.findChildViewById(rootView, id);
      if (goalkeeperLayout == null) {
        break missingId;
      }

      id = R.id.defenders_layout;
      LinearLayout defendersLayout = ViewBindings.findChildViewById(rootView, id);
      if (defendersLayout == null) {
        break missingId;
      }

      id = R.id.midfielders_layout;
      LinearLayout midfieldersLayout = ViewBindings.findChildViewById(rootView, id);
      if (midfieldersLayout == null) {
        break missingId;
      }

      id = R.id.forwarders_layout;
      LinearLayout forwardersLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardersLayout == null) {
        break missingId;
      }

      id = R.id.players_count;
      TextView playersCount = ViewBindings.findChildViewById(rootView, id);
      if (playersCount == null) {
        break missingId;
      }

      id = R.id.header_players_count;
      TextView headerPlayersCount = ViewBindings.findChildViewById(rootView, id);
      if (headerPlayersCount == null) {
        break missingId;
      }

      id = R.id.autocomplete_button;
      ImageView autocompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteButton == null) {
        break missingId;
      }

      id = R.id.reset_players_button;
      ImageView resetPlayersButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPlayersButton == null) {
        break missingId;
      }

      id = R.id.locked_container;
      FrameLayout lockedContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockedContainer == null) {
        break missingId;
      }

      id = R.id.unlocked_container;
      FrameLayout unlockedContainer = ViewBindings.findChildViewById(rootView, id);
      if (unlockedContainer == null) {
        break missingId;
      }

      id = R.id.locked_label;
      TextView lockedLabel = ViewBindings.findChildViewById(rootView, id);
      if (lockedLabel == null) {
        break missingId;
      }

      id = R.id.line_up_actions;
      LinearLayout lineUpActions = ViewBindings.findChildViewById(rootView, id);
      if (lineUpActions == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Runs only when all twenty lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new PlayFieldLayoutBinding((ConstraintLayout) rootView, pitchTimer, lineupTimer, pitchImage, resetPlayersContainer, lineUpLockContainer, championshipHeader, championshipInfo, goalkeeperLayout, defendersLayout, midfieldersLayout, forwardersLayout, playersCount, headerPlayersCount, autocompleteButton, resetPlayersButton, lockedContainer, unlockedContainer, lockedLabel, lineUpActions, overlay);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the view by name; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore surfaces as a NullPointerException carrying the resource name, so
    // callers that want to handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
