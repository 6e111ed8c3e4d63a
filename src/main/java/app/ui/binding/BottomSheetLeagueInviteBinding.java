/*
 * Binds the league-invite bottom sheet layout to typed view references. inflate builds the view
 * tree and hands its root to bind, which looks up eight required children by id and passes them
 * with the root to the private constructor. Every field is set once there and never changes, so a
 * binding comes only from inflate or bind. If any required child is absent, bind throws a
 * NullPointerException naming that child's resource instead of returning a partial binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class BottomSheetLeagueInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView declineButtonTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView disclaimerTextView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView leagueImageView;

  @NonNull
  public final TextView submitButtonTextView;

  @NonNull
  public final ImageView swipeIndicatorImageView;

  @NonNull
  public final TextView titleTextView;

  private BottomSheetLeagueInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView declineButtonTextView, @NonNull TextView descriptionTextView,
      @NonNull TextView disclaimerTextView, @NonNull Guideline guideline,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView leagueImageView,
      @NonNull TextView submitButtonTextView, @NonNull ImageView swipeIndicatorImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.declineButtonTextView = declineButtonTextView;
    this.descriptionTextView = descriptionTextView;
    this.disclaimerTextView = disclaimerTextView;
    this.guideline = guideline;
    this.constraintLayout = constraintLayout;
    this.leagueImageView = leagueImageView;
    this.submitButtonTextView = submitButtonTextView;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLeagueInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for that parent.
    // Attaching is then done by hand, so bind always receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_league_invite, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLeagueInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order and each one overwrites id before searching, so when break is
    // taken id still holds the id that failed. For example, if only the title view is absent, all
    // seven earlier lookups succeed and id ends as the title id.
    missingId: {
      id = R.id.decline_button_text_view;
      // The declared variable type fixes the generic result type, so a view with this id but of
      // another class fails with ClassCastException at the assignment rather than returning null.
      TextView declineButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (declineButtonTextView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.disclaimer_text_view;
      TextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Reached only after the four lookups above pass; a root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.league_image_view;
      ImageView leagueImageView = ViewBindings.findChildViewById(rootView, id);
      if (leagueImageView == null) {
        break missingId;
      }

      id = R.id.submit_button_text_view;
      TextView submitButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonTextView == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new BottomSheetLeagueInviteBinding((ConstraintLayout) rootView, declineButtonTextView,
          descriptionTextView, disclaimerTextView, guideline, constraintLayout, leagueImageView,
          submitButtonTextView, swipeIndicatorImageView, titleTextView);
    }
    // getResourceName turns the numeric id back into its full resource name for the message; this
    // line is reached only through a break, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
