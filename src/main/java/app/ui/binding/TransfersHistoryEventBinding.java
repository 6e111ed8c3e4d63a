/*
 * Wraps one row of a transfer history list. The row holds a date, an event text with plain and
 * tinted icons, plain and tinted round user images from the CircleImageView library, a name, and
 * start and end line views. inflate creates the row, attaches it if asked, and calls bind. bind
 * finds all ten required children under the ConstraintLayout root in a fixed order and builds the
 * binding only when none is missing. Otherwise it throws with the resource name of the first
 * absent id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds references only; which of the plain or tinted views is visible is decided outside this
 * class.
 */
public final class TransfersHistoryEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View endLine;

  @NonNull
  public final TextView event;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id. Here it is looked up
   * and stored like any other child, and it is required like the rest.
   */
  @NonNull
  public final Group eventDetails;

  @NonNull
  public final ImageView eventIcon;

  @NonNull
  public final View startLine;

  /**
   * The plain and tinted versions are separate required fields, so bind fails if the layout
   * provides only one of them.
   */
  @NonNull
  public final ImageView tintedEventIcon;

  @NonNull
  public final CircleImageView tintedUserImage;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Stores the ten children and the root exactly as bind passes them; no checks here.
   */
  private TransfersHistoryEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateText, @NonNull View endLine, @NonNull TextView event,
      @NonNull Group eventDetails, @NonNull ImageView eventIcon, @NonNull View startLine,
      @NonNull ImageView tintedEventIcon, @NonNull CircleImageView tintedUserImage,
      @NonNull CircleImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.endLine = endLine;
    this.event = event;
    this.eventDetails = eventDetails;
    this.eventIcon = eventIcon;
    this.startLine = startLine;
    this.tintedEventIcon = tintedEventIcon;
    this.tintedUserImage = tintedUserImage;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfersHistoryEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout parameters only; attaching happens in the next step, and
    // only on request.
    View root = inflater.inflate(R.layout.list_item_transfers_history_event, parent, false);
    // A true flag with a null parent makes addView throw, and then bind never runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfersHistoryEventBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one ends in the exception below.
    int id;
    // Each null lookup breaks to the error code after this block; a full run falls through to the
    // return and never reaches that code.
    missingId: {
      id = R.id.date_text_view;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.end_line;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.event;
      TextView event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.id.eventDetails;
      // The result of findChildViewById is cast to Group, so a view of another class with this id
      // throws ClassCastException here, not the missing-view error.
      Group eventDetails = ViewBindings.findChildViewById(rootView, id);
      if (eventDetails == null) {
        break missingId;
      }

      id = R.id.event_icon;
      ImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.tinted_event_icon;
      ImageView tintedEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (tintedEventIcon == null) {
        break missingId;
      }

      id = R.id.tinted_user_image;
      // Both round images are searched below rootView; a CircleImageView placed as the root itself
      // would not be found.
      CircleImageView tintedUserImage = ViewBindings.findChildViewById(rootView, id);
      if (tintedUserImage == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all ten lookups succeeded, so a root
      // of another class fails at this point.
      return new TransfersHistoryEventBinding((ConstraintLayout) rootView, dateText, endLine, event,
          eventDetails, eventIcon, startLine, tintedEventIcon, tintedUserImage, userImage,
          userName);
    }
    // id holds the failed lookup's id. For example, if user_image is absent but every earlier id
    // is present, the message names user_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
