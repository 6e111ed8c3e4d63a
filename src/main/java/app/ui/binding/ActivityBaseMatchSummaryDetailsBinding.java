/*
 * Gives typed access to ten views of one layout resource whose top view is a ConstraintLayout, so
 * callers can read them from fields instead of looking them up. Both inflate methods build the
 * view tree and then hand it to bind, and a caller that already has an inflated tree can call bind
 * directly. bind looks up each view by id in field order. It throws a NullPointerException naming
 * the first view it cannot find, so an instance that is returned has every field set.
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
 * Holds the views of activity_base_match_summary_details as BaseMatchSummaryDetailsActivity reads them.
 */
public final class ActivityBaseMatchSummaryDetailsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which hands it back typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvReplies;

  @NonNull
  public final NestedScrollView svMainContainer;

  @NonNull
  public final TextView tvTitleMatchSummary;

  @NonNull
  public final TextView tvTitleNestedMatchSummary;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final RecyclerView rvMatchSummaryUsers;

  @NonNull
  public final AppBarLayout abAppBarLayout;

  @NonNull
  public final SwipeRefreshLayout srlSwipeRefreshLayout;

  @NonNull
  public final EditText etCommentInput;

  @NonNull
  public final ImageView ivSendButton;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned a view; the constructor just stores the arguments.
   */
  private ActivityBaseMatchSummaryDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvReplies, @NonNull NestedScrollView svMainContainer, @NonNull TextView tvTitleMatchSummary, @NonNull TextView tvTitleNestedMatchSummary, @NonNull ImageView ivBackButton, @NonNull RecyclerView rvMatchSummaryUsers, @NonNull AppBarLayout abAppBarLayout, @NonNull SwipeRefreshLayout srlSwipeRefreshLayout, @NonNull EditText etCommentInput, @NonNull ImageView ivSendButton) {
    this.rootView = rootView;
    this.rvReplies = rvReplies;
    this.svMainContainer = svMainContainer;
    this.tvTitleMatchSummary = tvTitleMatchSummary;
    this.tvTitleNestedMatchSummary = tvTitleNestedMatchSummary;
    this.ivBackButton = ivBackButton;
    this.rvMatchSummaryUsers = rvMatchSummaryUsers;
    this.abAppBarLayout = abAppBarLayout;
    this.srlSwipeRefreshLayout = srlSwipeRefreshLayout;
    this.etCommentInput = etCommentInput;
    this.ivSendButton = ivSendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseMatchSummaryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's own layout_ attributes on its root have no parent to
    // build layout params from; the caller adds the returned root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseMatchSummaryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true: the parent still builds
    // layout params from the root's attributes, and attaching by hand below keeps bind working on
    // the layout root, since inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_base_match_summary_details, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseMatchSummaryDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out to the code after it. id is set before each
    // lookup rather than passed inline, so at that point it still holds the id that failed.
    missingId: {
      id = R.id.rv_replies;
      RecyclerView rvReplies = ViewBindings.findChildViewById(rootView, id);
      if (rvReplies == null) {
        break missingId;
      }

      id = R.id.sv_main_container;
      NestedScrollView svMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (svMainContainer == null) {
        break missingId;
      }

      id = R.id.tv_title_match_summary;
      TextView tvTitleMatchSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMatchSummary == null) {
        break missingId;
      }

      id = R.id.tv_title_nested_match_summary;
      TextView tvTitleNestedMatchSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNestedMatchSummary == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.rv_match_summary_users;
      RecyclerView rvMatchSummaryUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvMatchSummaryUsers == null) {
        break missingId;
      }

      id = R.id.ab_app_bar_layout;
      AppBarLayout abAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (abAppBarLayout == null) {
        break missingId;
      }

      id = R.id.srl_swipe_refresh_layout;
      SwipeRefreshLayout srlSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.et_comment_input;
      EditText etCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (etCommentInput == null) {
        break missingId;
      }

      id = R.id.iv_send_button;
      ImageView ivSendButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSendButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree passed in does not have a ConstraintLayout
      // at its top.
      return new ActivityBaseMatchSummaryDetailsBinding((ConstraintLayout) rootView, rvReplies, svMainContainer, tvTitleMatchSummary, tvTitleNestedMatchSummary, ivBackButton, rvMatchSummaryUsers, abAppBarLayout, srlSwipeRefreshLayout, etCommentInput, ivSendButton);
    }
    // Lookups stop at the first miss. If both tv_title_match_summary and iv_send_button are
    // absent, id holds R.id.tv_title_match_summary, and only a name ending in
    // id/tv_title_match_summary appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
