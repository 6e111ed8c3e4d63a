/*
 * Binds the views of the lineup-reset confirmation bottom-sheet layout into typed fields. Both
 * inflate overloads end in bind, which finds each required child under the root and throws a
 * NullPointerException naming the first one absent. The container field is the root layout itself.
 * The swipe layout and indicator are kept as typed references for callers to wire up.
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
import com.jalnetix.bundesliga.ui.custom.KBSwipeToActionLayout;

public final class LorroTecResetConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  /**
   * This is the same object as rootView, so it can be used wherever the whole sheet is needed.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView swipeIndicator;

  @NonNull
  public final KBSwipeToActionLayout swipeToActionLayout;

  @NonNull
  public final TextView titleText;

  private LorroTecResetConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull ConstraintLayout container,
      @NonNull ImageView swipeIndicator, @NonNull KBSwipeToActionLayout swipeToActionLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.container = container;
    this.swipeIndicator = swipeIndicator;
    this.swipeToActionLayout = swipeToActionLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and no attach, so the root gets no layout params from any parent.
   * The caller decides where the returned root goes.
   */
  @NonNull
  public static LorroTecResetConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorroTecResetConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, is used only to shape the root's layout params. Attaching happens
    // separately below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_challenge_lineup_reset_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorroTecResetConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Steps run in a fixed order, and id always holds the id of the current lookup, so a break
    // carries the first missing view's id to the throw.
    missingId: {
      id = R.id.description_text_view;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root cast needs no lookup, so it cannot trigger the missing-view path. A root that is
      // not a ConstraintLayout fails here with a ClassCastException instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.swipe_indicator;
      ImageView swipeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicator == null) {
        break missingId;
      }

      id = R.id.swipe_to_action_layout;
      // A view with this id but of another class fails with a ClassCastException at this
      // assignment, not with the missing-view message.
      KBSwipeToActionLayout swipeToActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToActionLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LorroTecResetConfirmationBinding((ConstraintLayout) rootView,
          descriptionText, container, swipeIndicator, swipeToActionLayout, titleText);
    }
    // The message uses the resource name, so a missing swipe_indicator is reported by its layout
    // name rather than by its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
