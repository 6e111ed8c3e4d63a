/*
 * Binds the manager profile screen built from activity_manager_profile: a
 * ManagerProfileHeaderView, an ExpandableSlidePanel, a header container and a toolbar with a back
 * icon and title. The inflate overloads inflate the layout and pass its root to bind, which
 * resolves five ids in order and constructs the holder once all exist. The fields fix the types of
 * the two custom views, so the layout must declare those exact classes under these ids.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.managerProfile.misc.ExpandableSlidePanel;
import com.jalnetix.bundesliga.ui.managerProfile.misc.ManagerProfileHeaderView;

/**
 * Holds the views of activity_manager_profile as ManagerProfileActivity reads them.
 */
public final class ManagerProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The header and slide panel are custom view classes; this binding only stores the instances it
   * finds and adds no behaviour of its own.
   */
  @NonNull
  public final ManagerProfileHeaderView profileHeader;

  @NonNull
  public final ExpandableSlidePanel slidePanel;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private ManagerProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ManagerProfileHeaderView profileHeader, @NonNull ExpandableSlidePanel slidePanel, @NonNull FrameLayout headerContainer, @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.profileHeader = profileHeader;
    this.slidePanel = slidePanel;
    this.headerContainer = headerContainer;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no layout params from its XML attributes until it is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manager_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_header;
      // If the element with profile_header has another class, the generic cast inside this
      // assignment throws ClassCastException instead of the null branch running.
      ManagerProfileHeaderView profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.slide_panel;
      ExpandableSlidePanel slidePanel = ViewBindings.findChildViewById(rootView, id);
      if (slidePanel == null) {
        break missingId;
      }

      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ManagerProfileBinding((ConstraintLayout) rootView, profileHeader, slidePanel, headerContainer, toolbarBack, toolbarTitle);
    }
    // Reached only through a break. For example, a layout without toolbar_title gets here after
    // four successful lookups, with id equal to R.id.toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
