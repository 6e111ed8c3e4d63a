/*
 * Turns the manager-left screen's view tree into one object holding its comment list, comment
 * input, send button, scroll and refresh containers, app bar, description and image. The inflate
 * overloads inflate activity_manager_left and call bind. bind walks nine ids in a fixed order and
 * constructs the holder only after every lookup succeeds. The fields are final and set once in the
 * private constructor, so a binding always refers to the views of the tree it was built from;
 * inflating again gives a new tree and a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_manager_left as BaseManagerLeftActivity, CommentTextWatcher reads them.
 */
public final class ManagerLeftBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; all the child fields lie beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView commentsRecyclerView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView managerImage;

  private ManagerLeftBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView commentsRecyclerView, @NonNull ImageView backButton, @NonNull AppBarLayout appBarLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull EditText commentInput, @NonNull NestedScrollView scrollView, @NonNull TextView sendButton, @NonNull TextView descriptionText, @NonNull ImageView managerImage) {
    this.rootView = rootView;
    this.commentsRecyclerView = commentsRecyclerView;
    this.backButton = backButton;
    this.appBarLayout = appBarLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.commentInput = commentInput;
    this.scrollView = scrollView;
    this.sendButton = sendButton;
    this.descriptionText = descriptionText;
    this.managerImage = managerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from its XML until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params because attachToRoot is false. Attaching is
    // left to addView, so inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_manager_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerLeftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. For example, if scroll_view is absent, the five views found
    // before it are dropped, id still equals R.id.scroll_view when the break leaves the block, and
    // later ids are never searched.
    missingId: {
      id = R.id.comments_recycler_view;
      RecyclerView commentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.manager_image;
      ImageView managerImage = ViewBindings.findChildViewById(rootView, id);
      if (managerImage == null) {
        break missingId;
      }

      return new ManagerLeftBinding((ConstraintLayout) rootView, commentsRecyclerView, backButton, appBarLayout, swipeRefreshLayout, commentInput, scrollView, sendButton, descriptionText, managerImage);
    }
    // getResourceName returns a package:type/entry string, so the message ends with ':id/' plus
    // the missing entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
