/*
 * Binds activity_invite_manager_to_league: a ConstraintLayout root holding two TextViews,
 * continue_button and continue_text, and an ImageView, share_button. Inflating produces the tree
 * and passes it to bind. bind resolves the three children by id in declaration order and
 * constructs the binding only when none is missing; the first gap raises a NullPointerException
 * that names it.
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
 * Holds the views of activity_invite_manager_to_league as InviteManagerToLeagueActivity reads them.
 */
public final class InviteManagerToLeagueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView even though it is named a button, so callers get TextView methods plus
   * the click handling every View offers.
   */
  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final ImageView shareButton;

  private InviteManagerToLeagueBinding(@NonNull ConstraintLayout rootView, @NonNull TextView continueButton, @NonNull TextView continueText, @NonNull ImageView shareButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.continueText = continueText;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteManagerToLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteManagerToLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true with a null parent fails at addView, since the parent is used
    // without a null check.
    View root = inflater.inflate(R.layout.activity_invite_manager_to_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteManagerToLeagueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continue_text;
      TextView continueText = ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The two TextView arguments are positional and share a type, so swapping them here would
      // still compile but bind each field to the other view.
      return new InviteManagerToLeagueBinding((ConstraintLayout) rootView, continueButton, continueText, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
