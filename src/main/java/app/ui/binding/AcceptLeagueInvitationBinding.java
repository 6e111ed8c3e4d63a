/*
 * Binds the four views of the invitation screen to typed fields. inflate loads the layout and
 * passes its root to bind, which finds each child by ID and either builds the binding or throws,
 * naming the first ID it could not find.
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

/**
 * Holds the views of activity_accept_league_invitation as AcceptLeagueInvitationActivity reads them.
 */
public final class AcceptLeagueInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView rejectButton;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ImageView leagueImageView;

  private AcceptLeagueInvitationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView acceptButton, @NonNull TextView rejectButton, @NonNull TextView descriptionView, @NonNull ImageView leagueImageView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.rejectButton = rejectButton;
    this.descriptionView = descriptionView;
    this.leagueImageView = leagueImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptLeagueInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptLeagueInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching, when
    // asked for, happens just below.
    View root = inflater.inflate(R.layout.activity_accept_league_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptLeagueInvitationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.accept_button;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // and returns null when nothing matches.
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.reject_button;
      TextView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.league_image_view;
      ImageView leagueImageView = ViewBindings.findChildViewById(rootView, id);
      if (leagueImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AcceptLeagueInvitationBinding((ConstraintLayout) rootView, acceptButton, rejectButton, descriptionView, leagueImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the qualified name, so the message ends in id/accept_button, for
    // example.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
