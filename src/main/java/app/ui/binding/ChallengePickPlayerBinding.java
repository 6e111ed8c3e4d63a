/*
 * Binds activity_challenge_pick_player, giving callers its RecyclerView, back ImageView and join
 * TextView. inflate inflates the layout and hands the root to bind. bind resolves the three ids in
 * order and either wraps them with the root cast to ConstraintLayout or throws, naming the first
 * id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_challenge_pick_player as ChallengePickPlayerActivity reads them.
 */
public final class ChallengePickPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPlayers;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView joinBtn;

  /**
   * Called only from bind, once all three lookups returned non-null views.
   */
  private ChallengePickPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvPlayers, @NonNull ImageView backButton, @NonNull TextView joinBtn) {
    this.rootView = rootView;
    this.rvPlayers = rvPlayers;
    this.backButton = backButton;
    this.joinBtn = joinBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengePickPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengePickPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation even when a parent is given, so the root is added to the
    // parent exactly once, by addView below, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_challenge_pick_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengePickPlayerBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id; if rv_players and back_button resolve but join_btn does not,
    // it still holds R.id.join_btn when the labeled block is left.
    int id;
    missingId: {
      id = R.id.rv_players;
      RecyclerView rvPlayers = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayers == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.join_btn;
      TextView joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      return new ChallengePickPlayerBinding((ConstraintLayout) rootView, rvPlayers, backButton, joinBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
