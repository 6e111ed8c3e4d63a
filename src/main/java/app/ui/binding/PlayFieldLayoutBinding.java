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
 * Holds the views of layout_play_field_layout as PlayFieldLayout reads them.
 */
public final class PlayFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View pitchTimer;

  @NonNull
  public final View lineupTimer;

  @NonNull
  public final ImageView pitchImage;

  @NonNull
  public final FrameLayout resetPlayersContainer;

  @NonNull
  public final FrameLayout lineUpLockContainer;

  @NonNull
  public final View championshipHeader;

  @NonNull
  public final TextView championshipInfo;

  private PlayFieldLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View pitchTimer, @NonNull View lineupTimer, @NonNull ImageView pitchImage, @NonNull FrameLayout resetPlayersContainer, @NonNull FrameLayout lineUpLockContainer, @NonNull View championshipHeader, @NonNull TextView championshipInfo) {
    this.rootView = rootView;
    this.pitchTimer = pitchTimer;
    this.lineupTimer = lineupTimer;
    this.pitchImage = pitchImage;
    this.resetPlayersContainer = resetPlayersContainer;
    this.lineUpLockContainer = lineUpLockContainer;
    this.championshipHeader = championshipHeader;
    this.championshipInfo = championshipInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_play_field_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFieldLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pitch_timer;
      View pitchTimer = ViewBindings.findChildViewById(rootView, id);
      if (pitchTimer == null) {
        break missingId;
      }

      id = R.id.lineup_timer;
      View lineupTimer = ViewBindings.findChildViewById(rootView, id);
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

      return new PlayFieldLayoutBinding((ConstraintLayout) rootView, pitchTimer, lineupTimer, pitchImage, resetPlayersContainer, lineUpLockContainer, championshipHeader, championshipInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
