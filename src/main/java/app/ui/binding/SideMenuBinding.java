/*
 * Binds the side menu: a menu list, a profile image, name and status texts, a menu container, and
 * a nested binding for the footer. bind looks up the six ids in a fixed order; the footer is found
 * as a plain View and handed to SideMenuFooterBinding.bind, so that nested bind runs in the middle
 * of this one. A missing view throws with that view's id, and a broken footer throws from the
 * nested bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_side_menu as SideMenuView reads them.
 */
public final class SideMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView menuList;

  /**
   * A nested binding rather than a view, whose root is the view with id footer and whose own
   * children are reached through it.
   */
  @NonNull
  public final SideMenuFooterBinding footer;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userStatus;

  @NonNull
  public final FrameLayout menuContainer;

  private SideMenuBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView menuList, @NonNull SideMenuFooterBinding footer, @NonNull ImageView profileImage, @NonNull TextView userName, @NonNull TextView userStatus, @NonNull FrameLayout menuContainer) {
    this.rootView = rootView;
    this.menuList = menuList;
    this.footer = footer;
    this.profileImage = profileImage;
    this.userName = userName;
    this.userStatus = userStatus;
    this.menuContainer = menuContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_side_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.footer;
      // Found as a plain View, because SideMenuFooterBinding.bind does its own typing and requires
      // this view to be a LinearLayout.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // If footer_content is missing inside the footer, the nested bind throws its own exception
      // naming footer_content and the lookups below never run; only a missing footer view itself
      // is reported under the id footer.
      SideMenuFooterBinding binding_footer = SideMenuFooterBinding.bind(footer);

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_status;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      id = R.id.menu_container;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw footer view, so callers reach the footer root
      // through footer.getRoot().
      return new SideMenuBinding((ConstraintLayout) rootView, menuList, binding_footer, profileImage, userName, userStatus, menuContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
