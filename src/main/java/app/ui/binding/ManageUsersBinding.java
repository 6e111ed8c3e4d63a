/*
 * Collects the back button, edit button, list and title of the manage-users screen into final
 * fields, so activity code reads them without its own lookups. The inflate overloads create the
 * tree from activity_manage_users and delegate to bind. bind searches for four ids in declaration
 * order and constructs the holder only once all are found. If any is absent the constructor is
 * never reached, and an exception names that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_manage_users as ManageUsersActivity reads them.
 */
public final class ManageUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView manageUsersEditButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private ManageUsersBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextView manageUsersEditButton, @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.manageUsersEditButton = manageUsersEditButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout_ attributes are not converted into layout params;
    // the three-argument form with a container keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manage_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageUsersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.manage_users_edit_button;
      TextView manageUsersEditButton = ViewBindings.findChildViewById(rootView, id);
      if (manageUsersEditButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById's result is cast to RecyclerView by generic inference, so a view with
      // this id but another type throws ClassCastException on this assignment rather than taking
      // the null branch.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the bound tree's root to be one; bind on any other
      // root fails here.
      return new ManageUsersBinding((ConstraintLayout) rootView, backButton, manageUsersEditButton, recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
