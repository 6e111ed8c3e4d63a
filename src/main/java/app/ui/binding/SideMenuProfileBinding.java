/*
 * Wraps an existing side menu profile view, exposing member and name labels and a circular profile
 * image. Only bind is offered, so callers pass a root that is already in a hierarchy, and that
 * root also serves as profileLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SideMenuProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final TextView sideMenuMemberTextView;

  @NonNull
  public final TextView sideMenuNameTextView;

  @NonNull
  public final CircleImageView userProfileImageView;

  private SideMenuProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout profileLayout, @NonNull TextView sideMenuMemberTextView,
      @NonNull TextView sideMenuNameTextView, @NonNull CircleImageView userProfileImageView) {
    this.rootView = rootView;
    this.profileLayout = profileLayout;
    this.sideMenuMemberTextView = sideMenuMemberTextView;
    this.sideMenuNameTextView = sideMenuNameTextView;
    this.userProfileImageView = userProfileImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuProfileBinding bind(@NonNull View rootView) {
    // Declared without a value; every path that reaches the throw has assigned it in a lookup
    // step, because the first step is a cast that cannot break.
    int id;
    missingId: {
      // The root is cast here, so a root that is not a ConstraintLayout throws a
      // ClassCastException immediately.
      ConstraintLayout profileLayout = (ConstraintLayout) rootView;

      id = R.id.side_menu_member_text_view;
      TextView sideMenuMemberTextView = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuMemberTextView == null) {
        break missingId;
      }

      id = R.id.side_menu_name_text_view;
      TextView sideMenuNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuNameTextView == null) {
        break missingId;
      }

      id = R.id.user_profile_image_view;
      CircleImageView userProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImageView == null) {
        break missingId;
      }

      return new SideMenuProfileBinding((ConstraintLayout) rootView, profileLayout,
          sideMenuMemberTextView, sideMenuNameTextView, userProfileImageView);
    }
    // For example, with the name label absent, id holds R.id.side_menu_name_text_view and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
