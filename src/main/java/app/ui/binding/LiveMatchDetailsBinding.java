/*
 * Gives typed access to the views of a live-match details layout. Only bind is offered, so callers
 * must already hold the inflated root view. bind looks up the required children in order and
 * passes them to the private constructor. It throws a NullPointerException naming the first absent
 * view, or a ClassCastException if the root is not a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class LiveMatchDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout detailsLayout;

  @NonNull
  public final ImageView guestClubLogo;

  @NonNull
  public final ImageView hostClubLogo;

  @NonNull
  public final TextView matchStatusFirstText;

  @NonNull
  public final TextView matchStatusSecondText;

  private LiveMatchDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout detailsLayout, @NonNull ImageView guestClubLogo,
      @NonNull ImageView hostClubLogo, @NonNull TextView matchStatusFirstText,
      @NonNull TextView matchStatusSecondText) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.guestClubLogo = guestClubLogo;
    this.hostClubLogo = hostClubLogo;
    this.matchStatusFirstText = matchStatusFirstText;
    this.matchStatusSecondText = matchStatusSecondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This works on a view tree that already exists, for example one inflated by a caller or
   * included in a larger layout. It does no inflating itself.
   */
  @NonNull
  public static LiveMatchDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and then checks the lookup, so on a break id names the view that
    // failed. For example, if only match_status_second_text_view is missing, the first four steps
    // pass and the fifth breaks with that id.
    missingId: {
      id = R.id.details_layout;
      FrameLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.guest_club_logo_live_image_view;
      // findChildViewById returns whatever view carries the id, cast to the declared type. A view
      // of a different class under this id therefore fails with a ClassCastException at this
      // assignment, not with the missing-view message.
      ImageView guestClubLogo = ViewBindings.findChildViewById(rootView, id);
      if (guestClubLogo == null) {
        break missingId;
      }

      id = R.id.host_club_live_logo_image_view;
      ImageView hostClubLogo = ViewBindings.findChildViewById(rootView, id);
      if (hostClubLogo == null) {
        break missingId;
      }

      id = R.id.match_status_first_text_view;
      TextView matchStatusFirstText = ViewBindings.findChildViewById(rootView, id);
      if (matchStatusFirstText == null) {
        break missingId;
      }

      id = R.id.match_status_second_text_view;
      TextView matchStatusSecondText = ViewBindings.findChildViewById(rootView, id);
      if (matchStatusSecondText == null) {
        break missingId;
      }

      // The host and guest logos are both ImageViews, and the two status texts are both TextViews.
      // Swapping either pair in this call would still compile but would put the views in the wrong
      // fields.
      return new LiveMatchDetailsBinding((ConstraintLayout) rootView, detailsLayout, guestClubLogo,
          hostClubLogo, matchStatusFirstText, matchStatusSecondText);
    }
    // This builds the failure message from the resource name for id, so the message reads as the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
