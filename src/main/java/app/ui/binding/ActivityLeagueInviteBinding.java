/*
 * Inflates or wraps the activity_league_invite layout and binds its root to four child views: two
 * images and two text views. inflate always delegates to bind. bind resolves the ids one after
 * another and stops at the first that is absent, so a binding never holds a null view.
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
 * Holds the views of activity_league_invite as LeagueInviteActivity reads them.
 */
public final class ActivityLeagueInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView copyLinkBtn;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final TextView inviteTxtTv;

  private ActivityLeagueInviteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn, @NonNull TextView copyLinkBtn, @NonNull ImageView shareBtn, @NonNull TextView inviteTxtTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.copyLinkBtn = copyLinkBtn;
    this.shareBtn = shareBtn;
    this.inviteTxtTv = inviteTxtTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeagueInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeagueInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created without attaching, then added to parent only if asked. attachToParent
    // true with a null parent therefore fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_league_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeagueInviteBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look for before the lookup. That is what lets the
    // shared throw after the block name the exact view that was missing.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.copy_link_btn;
      TextView copyLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkBtn == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // This is the last required view. If the first three exist but this one does not, the
      // message names invite_txt_tv.
      id = R.id.invite_txt_tv;
      TextView inviteTxtTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTxtTv == null) {
        break missingId;
      }

      // All four lookups succeeded at this point. The root is cast to ConstraintLayout, which
      // throws ClassCastException for any other root type.
      return new ActivityLeagueInviteBinding((ConstraintLayout) rootView, backBtn, copyLinkBtn, shareBtn, inviteTxtTv);
    }
    // The numeric id is turned into a readable name of the form package:id/entry before it goes
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
