/*
 * Wraps an already inflated view whose root is a ConstraintLayout and exposes that root plus two
 * descendants by type. bind supplies the only path to an instance, and it throws a
 * NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class InviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, filled by a cast rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView inviteImageView;

  @NonNull
  public final TextView leagueRankingUserNameTextView;

  private InviteBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView inviteImageView, @NonNull TextView leagueRankingUserNameTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.inviteImageView = inviteImageView;
    this.leagueRankingUserNameTextView = leagueRankingUserNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate method exists here, so the caller must inflate the layout and pass its root. A
   * non-ConstraintLayout root throws ClassCastException before any lookup.
   */
  @NonNull
  public static InviteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.invite_image_view;
      ImageView inviteImageView = ViewBindings.findChildViewById(rootView, id);
      if (inviteImageView == null) {
        break missingId;
      }

      id = R.id.league_ranking_user_name_text_view;
      TextView leagueRankingUserNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (leagueRankingUserNameTextView == null) {
        break missingId;
      }

      return new InviteBinding((ConstraintLayout) rootView, contentLayout, inviteImageView,
          leagueRankingUserNameTextView);
    }
    // For example, if league_ranking_user_name_text_view is absent, id keeps that value after
    // invite_image_view passes, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
