/*
 * Binds the manager-joined layout to eight required views: a back icon, a comments list, a comment
 * input, a submit control, a NestedScrollView, a description text, a manager icon and an
 * AppBarLayout. Both inflate methods end in bind, or callers pass an existing root to bind
 * directly. bind searches for each view in declaration order and either returns a binding with all
 * eight set or throws naming the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_base_manager_joined as BaseManagerJoinedActivity reads them.
 */
public final class BaseManagerJoinedBinding implements ViewBinding {
  /**
   * The root given to bind, returned as-is by getRoot. The eight child views are all looked up
   * inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final EditText commentInput;

  /**
   * Declared as a TextView, so any TextView subclass at submit_comment_button, such as a Button,
   * satisfies bind's assignment.
   */
  @NonNull
  public final TextView submitCommentButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView newManagerDescription;

  @NonNull
  public final ImageView managerIcon;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Private; bind is the only caller and passes views only after every lookup returned non-null.
   */
  private BaseManagerJoinedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull RecyclerView commentsList, @NonNull EditText commentInput, @NonNull TextView submitCommentButton, @NonNull NestedScrollView scrollView, @NonNull TextView newManagerDescription, @NonNull ImageView managerIcon, @NonNull AppBarLayout appbar) {
    this.rootView = rootView;
    this.back = back;
    this.commentsList = commentsList;
    this.commentInput = commentInput;
    this.submitCommentButton = submitCommentButton;
    this.scrollView = scrollView;
    this.newManagerDescription = newManagerDescription;
    this.managerIcon = managerIcon;
    this.appbar = appbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseManagerJoinedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseManagerJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that adding to parent happens only through the addView below.
    // That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base_manager_joined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseManagerJoinedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id set to the first
    // view not found. For example, when comment_input is missing, submit_comment_button and the
    // later views are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.comments_list;
      RecyclerView commentsList = ViewBindings.findChildViewById(rootView, id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.submit_comment_button;
      TextView submitCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (submitCommentButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.new_manager_description;
      TextView newManagerDescription = ViewBindings.findChildViewById(rootView, id);
      if (newManagerDescription == null) {
        break missingId;
      }

      id = R.id.manager_icon;
      ImageView managerIcon = ViewBindings.findChildViewById(rootView, id);
      if (managerIcon == null) {
        break missingId;
      }

      // appbar is checked last. If it alone is absent, seven lookups have succeeded before the
      // exception is thrown.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root throws
      // ClassCastException after all eight views were found.
      return new BaseManagerJoinedBinding((ConstraintLayout) rootView, back, commentsList, commentInput, submitCommentButton, scrollView, newManagerDescription, managerIcon, appbar);
    }
    // Turns the failing numeric ID into a readable package:id/entry name, e.g. one ending in
    // id/appbar, for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
