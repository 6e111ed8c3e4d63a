/*
 * Holds typed references to the views of the fragment_my_team_live_preview layout. inflate builds
 * the layout, attaches it to the parent itself only when asked, and passes the root to bind. bind
 * resolves four children by id in order and throws naming the first missing one; the root is
 * reused as contentLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.lineup.LiveSquadLineupView;

public final class MyTeamLivePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LiveSquadLineupView lineupView;

  /**
   * Same object as rootView, taken from the cast root in bind, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView pointsTitleText;

  private MyTeamLivePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull LiveSquadLineupView lineupView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView pointsText,
      @NonNull TextView pointsTitleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.lineupView = lineupView;
    this.contentLayout = contentLayout;
    this.pointsText = pointsText;
    this.pointsTitleText = pointsTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout params because inflation never attaches; with attachToParent
   * true the parent must be non-null or parent.addView throws NullPointerException.
   */
  @NonNull
  public static MyTeamLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_team_live_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamLivePreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Order matters for the report: if close_btn and points_text_view are both missing, only
    // close_btn is named, since the first failed lookup ends the block.
    missingId: {
      id = R.id.close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.lineup_view;
      LiveSquadLineupView lineupView = ViewBindings.findChildViewById(rootView, id);
      if (lineupView == null) {
        break missingId;
      }

      // The root is reused without a null check; a non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.points_text_view;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.points_title_text_view;
      TextView pointsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pointsTitleText == null) {
        break missingId;
      }

      return new MyTeamLivePreviewBinding((ConstraintLayout) rootView, closeButton, lineupView,
          contentLayout, pointsText, pointsTitleText);
    }
    // Reached only through a break, with id holding the lookup that failed; its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
