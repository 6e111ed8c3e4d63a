/*
 * Wraps an already inflated group participants view, so the text views for two groups, a divider
 * and an icon can be reached as typed fields. Only bind is offered, so the caller must create the
 * view itself and hand in its root, which must be a ConstraintLayout. bind checks the six children
 * in order and throws, naming the first absent id. Otherwise the private constructor stores them,
 * with the root kept under two names.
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

public final class GroupParticipantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstGroupMeText;

  @NonNull
  public final TextView firstGroupParticipantsText;

  @NonNull
  public final View participantsDividerView;

  @NonNull
  public final ImageView participantsIconImageView;

  /**
   * Same object as rootView, taken by a cast in bind rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView secondGroupMeText;

  @NonNull
  public final TextView secondGroupParticipantsText;

  /**
   * Called only from bind, after all six lookups and the root cast have succeeded.
   */
  private GroupParticipantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstGroupMeText, @NonNull TextView firstGroupParticipantsText,
      @NonNull View participantsDividerView, @NonNull ImageView participantsIconImageView,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView secondGroupMeText,
      @NonNull TextView secondGroupParticipantsText) {
    this.rootView = rootView;
    this.firstGroupMeText = firstGroupMeText;
    this.firstGroupParticipantsText = firstGroupParticipantsText;
    this.participantsDividerView = participantsDividerView;
    this.participantsIconImageView = participantsIconImageView;
    this.containerLayout = containerLayout;
    this.secondGroupMeText = secondGroupMeText;
    this.secondGroupParticipantsText = secondGroupParticipantsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupParticipantsBinding bind(@NonNull View rootView) {
    // Leaving the block means the child view with the current id is missing.
    int id;
    // The id local keeps the last id tried, so on a break the message names the first missing view
    // in this order. With both me text views absent, first_group_me_text_view is reported.
    missingId: {
      id = R.id.first_group_me_text_view;
      // Assigning to a TextView local casts the generic result, so a view with this id of another
      // class throws ClassCastException instead of breaking.
      TextView firstGroupMeText = ViewBindings.findChildViewById(rootView, id);
      if (firstGroupMeText == null) {
        break missingId;
      }

      id = R.id.first_group_participants_text_view;
      TextView firstGroupParticipantsText = ViewBindings.findChildViewById(rootView, id);
      if (firstGroupParticipantsText == null) {
        break missingId;
      }

      id = R.id.participants_divider_view;
      View participantsDividerView = ViewBindings.findChildViewById(rootView, id);
      if (participantsDividerView == null) {
        break missingId;
      }

      id = R.id.participants_icon_image_view;
      ImageView participantsIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (participantsIconImageView == null) {
        break missingId;
      }

      // The cast sits among the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException after the four lookups above have succeeded and before the second
      // group's views are checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.second_group_me_text_view;
      TextView secondGroupMeText = ViewBindings.findChildViewById(rootView, id);
      if (secondGroupMeText == null) {
        break missingId;
      }

      id = R.id.second_group_participants_text_view;
      TextView secondGroupParticipantsText = ViewBindings.findChildViewById(rootView, id);
      if (secondGroupParticipantsText == null) {
        break missingId;
      }

      return new GroupParticipantsBinding((ConstraintLayout) rootView, firstGroupMeText,
          firstGroupParticipantsText, participantsDividerView, participantsIconImageView,
          containerLayout, secondGroupMeText, secondGroupParticipantsText);
    }
    // Converts the failing id to its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
