/*
 * Binds a live-score layout whose ConstraintLayout root shows a logo and a goal text for the host
 * and the guest, a colon text and a minute text. Only bind is offered, so the caller passes in a
 * view tree that has already been inflated. bind checks six ids and throws naming the first one
 * absent, or returns the binding.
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

public final class MatchLiveScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView colonText;

  @NonNull
  public final TextView guestGoalsText;

  @NonNull
  public final ImageView guestLogo;

  @NonNull
  public final TextView hostGoalsText;

  @NonNull
  public final ImageView hostLogo;

  @NonNull
  public final TextView minuteText;

  /**
   * Four TextView and two ImageView parameters of matching types sit side by side. The argument
   * order in bind must follow this list exactly, because the compiler cannot catch swapped host
   * and guest views.
   */
  private MatchLiveScoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView colonText,
      @NonNull TextView guestGoalsText, @NonNull ImageView guestLogo,
      @NonNull TextView hostGoalsText, @NonNull ImageView hostLogo, @NonNull TextView minuteText) {
    this.rootView = rootView;
    this.colonText = colonText;
    this.guestGoalsText = guestGoalsText;
    this.guestLogo = guestLogo;
    this.hostGoalsText = hostGoalsText;
    this.hostLogo = hostLogo;
    this.minuteText = minuteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchLiveScoreBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    // Ids are checked in this order: colon, guest goals, guest logo, host goals, host logo,
    // minute. If both logos are absent, only the guest logo id is reported.
    missingId: {
      id = R.id.colon_text_view;
      TextView colonText = ViewBindings.findChildViewById(rootView, id);
      if (colonText == null) {
        break missingId;
      }

      id = R.id.guest_club_live_goals_text_view;
      TextView guestGoalsText = ViewBindings.findChildViewById(rootView, id);
      if (guestGoalsText == null) {
        break missingId;
      }

      id = R.id.guest_club_logo_live_image_view;
      ImageView guestLogo = ViewBindings.findChildViewById(rootView, id);
      if (guestLogo == null) {
        break missingId;
      }

      id = R.id.host_club_live_goals_text_view;
      TextView hostGoalsText = ViewBindings.findChildViewById(rootView, id);
      if (hostGoalsText == null) {
        break missingId;
      }

      id = R.id.host_club_live_logo_image_view;
      ImageView hostLogo = ViewBindings.findChildViewById(rootView, id);
      if (hostLogo == null) {
        break missingId;
      }

      id = R.id.match_status_live_minute_text_view;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only when every child was found.
      return new MatchLiveScoreBinding((ConstraintLayout) rootView, colonText, guestGoalsText,
          guestLogo, hostGoalsText, hostLogo, minuteText);
    }
    // The failing id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
