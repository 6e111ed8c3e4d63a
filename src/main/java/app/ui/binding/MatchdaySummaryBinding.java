/*
 * Binds the matchday summary layout to typed fields, including a nested binding for the comment
 * input area. inflate creates the tree from that layout and hands its root to bind, which checks
 * each required child by id in alphabetical order. bind stops at the first absent child with an
 * exception naming it, and otherwise builds the instance through the private constructor. The root
 * must be a ConstraintLayout; it is stored both as rootView and as rootLayout, while
 * send_comments_layout is wrapped by CommentInputBinding.bind rather than kept as a raw view.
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
import com.jalnetix.bundesliga.ui.custom.TextViewWithBorder;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;
import com.jalnetix.bundesliga.ui.custom.comments.CommentsView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MatchdaySummaryBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final CollapsibleAppBarLayout appBarLayout;

  @NonNull public final ImageView backImageView;

  @NonNull public final CommentsView commentsView;

  @NonNull public final MotionToolbarLayout contentLayout;

  @NonNull public final ImageView laurelImageView;

  @NonNull public final ConstraintLayout matchdaySummaryHeaderLayout;

  @NonNull public final TextView nameTextView;

  /**
   * Found by no lookup: bind casts the root into it, so it is the same view getRoot returns.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final TextView pointsTextView;

  @NonNull public final CircleImageView profileImageView;

  @NonNull public final RecyclerView rankingRecyclerView;

  /**
   * Holds a CommentInputBinding made from the view with id send_comments_layout, not the view
   * itself.
   */
  @NonNull public final CommentInputBinding sendCommentsLayout;

  /**
   * Declared as plain View, so bind only checks that the id exists, with no narrower type
   * enforced.
   */
  @NonNull public final View summaryGradientView;

  @NonNull public final TextViewWithBorder summaryNumberTextView;

  @NonNull public final TextView titleTextView;

  @NonNull public final TextView updatedDateTimeTextView;

  /**
   * Private; bind is the only caller and passes only values it has already checked for null.
   */
  private MatchdaySummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollapsibleAppBarLayout appBarLayout, @NonNull ImageView backImageView,
      @NonNull CommentsView commentsView, @NonNull MotionToolbarLayout contentLayout,
      @NonNull ImageView laurelImageView, @NonNull ConstraintLayout matchdaySummaryHeaderLayout,
      @NonNull TextView nameTextView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView pointsTextView, @NonNull CircleImageView profileImageView,
      @NonNull RecyclerView rankingRecyclerView, @NonNull CommentInputBinding sendCommentsLayout,
      @NonNull View summaryGradientView, @NonNull TextViewWithBorder summaryNumberTextView,
      @NonNull TextView titleTextView, @NonNull TextView updatedDateTimeTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backImageView = backImageView;
    this.commentsView = commentsView;
    this.contentLayout = contentLayout;
    this.laurelImageView = laurelImageView;
    this.matchdaySummaryHeaderLayout = matchdaySummaryHeaderLayout;
    this.nameTextView = nameTextView;
    this.rootLayout = rootLayout;
    this.pointsTextView = pointsTextView;
    this.profileImageView = profileImageView;
    this.rankingRecyclerView = rankingRecyclerView;
    this.sendCommentsLayout = sendCommentsLayout;
    this.summaryGradientView = summaryGradientView;
    this.summaryNumberTextView = summaryNumberTextView;
    this.titleTextView = titleTextView;
    this.updatedDateTimeTextView = updatedDateTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchdaySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root for bind, and parent only
    // supplies layout params; requesting attachment with a null parent throws NullPointerException
    // on the next lines.
    View root = inflater.inflate(R.layout.fragment_activities_matchday_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchdaySummaryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break out of this block leaves the missing id
    // available to the exception code after it.
    missingId: {
      id = R.id.app_bar_layout;
      CollapsibleAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_image_view;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.comments_view;
      CommentsView commentsView = ViewBindings.findChildViewById(rootView, id);
      if (commentsView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      MotionToolbarLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.laurel_image_view;
      ImageView laurelImageView = ViewBindings.findChildViewById(rootView, id);
      if (laurelImageView == null) {
        break missingId;
      }

      id = R.id.matchday_summary_header_layout;
      ConstraintLayout matchdaySummaryHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchdaySummaryHeaderLayout == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Taken from the root instead of found by id, so the root must be a ConstraintLayout; a
      // failing cast raises ClassCastException, and only after the seven lookups above have
      // passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.points_text_view;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      id = R.id.profile_image_view;
      CircleImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.ranking_recycler_view;
      RecyclerView rankingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankingRecyclerView == null) {
        break missingId;
      }

      id = R.id.send_comments_layout;
      // Typed as View because only its presence is checked here; the nested bind on the next line
      // takes it from there.
      View sendCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentsLayout == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups run, so whatever checks
      // CommentInputBinding.bind makes happen ahead of the summary_gradient_view lookup.
      CommentInputBinding binding_sendCommentsLayout = CommentInputBinding.bind(sendCommentsLayout);

      id = R.id.summary_gradient_view;
      View summaryGradientView = ViewBindings.findChildViewById(rootView, id);
      if (summaryGradientView == null) {
        break missingId;
      }

      id = R.id.summary_number_text_view;
      TextViewWithBorder summaryNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryNumberTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.updated_date_time_text_view;
      TextView updatedDateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (updatedDateTimeTextView == null) {
        break missingId;
      }

      // Root cast again for rootView; it is the same object as rootLayout. The nested binding, not
      // the raw view, goes to the constructor.
      return new MatchdaySummaryBinding((ConstraintLayout) rootView, appBarLayout, backImageView,
          commentsView, contentLayout, laurelImageView, matchdaySummaryHeaderLayout, nameTextView,
          rootLayout, pointsTextView, profileImageView, rankingRecyclerView,
          binding_sendCommentsLayout, summaryGradientView, summaryNumberTextView, titleTextView,
          updatedDateTimeTextView);
    }
    // Only reached by break; the message carries the qualified name, e.g. one ending in
    // :id/points_text_view when that text view is absent, and names only the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
