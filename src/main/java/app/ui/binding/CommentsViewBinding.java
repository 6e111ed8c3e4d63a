/*
 * Binds the comments layout's constraint-layout root to typed references for its count text, title
 * text, empty-state text and list. Callers either use inflate, which builds the view tree and then
 * delegates to bind, or call bind on a view they already hold. Both paths end in the private
 * constructor, which only bind reaches, so every instance has all four children resolved.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class CommentsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentsCountText;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final TextView commentsTitleText;

  @NonNull
  public final TextView emptyText;

  /**
   * The same object as rootView, exposed publicly under this name; bind fills both from one cast
   * of the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  private CommentsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentsCountText, @NonNull RecyclerView commentsList,
      @NonNull TextView commentsTitleText, @NonNull TextView emptyText,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.commentsCountText = commentsCountText;
    this.commentsList = commentsList;
    this.commentsTitleText = commentsTitleText;
    this.emptyText = emptyText;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view; attaching is a separate addView, so parent must be non-null when attachToParent is
    // true or that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_comments_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.comments_count_text_view;
      TextView commentsCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentsCountText == null) {
        break missingId;
      }

      id = R.id.comments_list;
      RecyclerView commentsList = ViewBindings.findChildViewById(rootView, id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.comments_title_text_view;
      TextView commentsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (commentsTitleText == null) {
        break missingId;
      }

      id = R.id.empty_text_view;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast rather than searched for by ID; a root that is not a ConstraintLayout
      // throws a ClassCastException here, after all four lookups have passed.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new CommentsViewBinding((ConstraintLayout) rootView, commentsCountText, commentsList,
          commentsTitleText, emptyText, layout);
    }
    // id still holds the last ID assigned before the break: with comments_list absent, it names
    // comments_list even if the later views are also missing, and getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
