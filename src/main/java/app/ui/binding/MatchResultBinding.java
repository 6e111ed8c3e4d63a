/*
 * Binds an already inflated match result view: a ConstraintLayout root holding a colon text, an
 * end result text, and a goals text and logo image for both the host and the guest club. bind is
 * the only way to create an instance, since the constructor is private. Callers must inflate or
 * include the layout themselves and pass its root. bind looks up the six children in a fixed order
 * and throws a NullPointerException naming the first absent id.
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

public final class MatchResultBinding implements ViewBinding {
  /**
   * Root passed to bind. getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView colonTextView;

  @NonNull
  public final TextView endResultTextView;

  @NonNull
  public final TextView guestClubGoalsTextView;

  @NonNull
  public final ImageView guestClubLogoImageView;

  @NonNull
  public final TextView hostClubGoalsTextView;

  @NonNull
  public final ImageView hostClubLogoImageView;

  /**
   * Four of the parameters alternate between TextView and ImageView, but the two goals views and
   * the two logo views share types. Swapping host and guest arguments would still compile.
   */
  private MatchResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView colonTextView,
      @NonNull TextView endResultTextView, @NonNull TextView guestClubGoalsTextView,
      @NonNull ImageView guestClubLogoImageView, @NonNull TextView hostClubGoalsTextView,
      @NonNull ImageView hostClubLogoImageView) {
    this.rootView = rootView;
    this.colonTextView = colonTextView;
    this.endResultTextView = endResultTextView;
    this.guestClubGoalsTextView = guestClubGoalsTextView;
    this.guestClubLogoImageView = guestClubLogoImageView;
    this.hostClubGoalsTextView = hostClubGoalsTextView;
    this.hostClubLogoImageView = hostClubLogoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.colon_text_view;
      TextView colonTextView = ViewBindings.findChildViewById(rootView, id);
      if (colonTextView == null) {
        break missingId;
      }

      id = R.id.end_result_text_view;
      TextView endResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (endResultTextView == null) {
        break missingId;
      }

      // The goals and logo ids carry a post_match part that the field names drop. This one maps to
      // guest_club_goals_post_match_text_view.
      id = R.id.guest_club_goals_post_match_text_view;
      TextView guestClubGoalsTextView = ViewBindings.findChildViewById(rootView, id);
      if (guestClubGoalsTextView == null) {
        break missingId;
      }

      // Assigned as ImageView. Any other widget class under this id fails with a
      // ClassCastException.
      id = R.id.guest_club_logo_post_match_image_view;
      ImageView guestClubLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (guestClubLogoImageView == null) {
        break missingId;
      }

      id = R.id.host_club_goals_post_match_text_view;
      TextView hostClubGoalsTextView = ViewBindings.findChildViewById(rootView, id);
      if (hostClubGoalsTextView == null) {
        break missingId;
      }

      id = R.id.host_club_logo_post_match_image_view;
      ImageView hostClubLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (hostClubLogoImageView == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed. A root that is not a
      // ConstraintLayout therefore throws a ClassCastException, not the missing-view error.
      return new MatchResultBinding((ConstraintLayout) rootView, colonTextView, endResultTextView,
          guestClubGoalsTextView, guestClubLogoImageView, hostClubGoalsTextView,
          hostClubLogoImageView);
    }
    // id holds the last id tried. If only host_club_logo_post_match_image_view is absent, all five
    // earlier lookups passed and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
