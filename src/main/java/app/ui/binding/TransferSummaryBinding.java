/*
 * Binds the transfer summary layout: an app bar with back and next icons, buyer and seller avatars
 * and names, the player image and first and last names, three event detail texts, an update
 * timestamp, a comments view and a comment input row. inflate builds the layout and passes its
 * root to bind. bind looks up twenty-one children in a fixed order and either builds the binding
 * with all of them or throws naming the first absent id. The input row is resolved into a nested
 * CommentInputBinding, so its edit text and send icon are reached through commentInput rather than
 * directly.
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
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;
import com.jalnetix.bundesliga.ui.custom.comments.CommentsView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TransferSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollapsibleAppBarLayout appBarLayout;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final CircleImageView buyerImageView;

  @NonNull
  public final TextView buyerNameTextView;

  @NonNull
  public final CommentsView commentsView;

  @NonNull
  public final MotionToolbarLayout contentLayout;

  @NonNull
  public final TextView eventDetailDescriptionTextView;

  @NonNull
  public final TextView eventDetailLabelTextView;

  @NonNull
  public final TextView eventDetailValueTextView;

  /**
   * Despite its name this field holds a FrameLayout, which is the type bind assigns to the view
   * under gradient_image_view.
   */
  @NonNull
  public final FrameLayout gradientImageView;

  @NonNull
  public final ConstraintLayout layoutEventDetailMiddle;

  @NonNull
  public final ImageView nextIconImageView;

  @NonNull
  public final TextView playerFirstNameTextView;

  @NonNull
  public final TextView playerLastNameTextView;

  /**
   * The same object as rootView. bind casts it from the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CircleImageView sellerImageView;

  @NonNull
  public final TextView sellerNameTextView;

  /**
   * A nested binding over the view with id send_comments_layout. That view becomes the root of
   * CommentInputBinding, so it must be a ConstraintLayout.
   */
  @NonNull
  public final CommentInputBinding commentInput;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout transferPlayerImageContainer;

  @NonNull
  public final ImageView transferPlayerImageView;

  @NonNull
  public final TextView updatedDateTimeTextView;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found. The parameter order must match the call at the end of bind, because many neighbours
   * share a type and a swap would still compile.
   */
  private TransferSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollapsibleAppBarLayout appBarLayout, @NonNull ImageView backImageView,
      @NonNull CircleImageView buyerImageView, @NonNull TextView buyerNameTextView,
      @NonNull CommentsView commentsView, @NonNull MotionToolbarLayout contentLayout,
      @NonNull TextView eventDetailDescriptionTextView, @NonNull TextView eventDetailLabelTextView,
      @NonNull TextView eventDetailValueTextView, @NonNull FrameLayout gradientImageView,
      @NonNull ConstraintLayout layoutEventDetailMiddle, @NonNull ImageView nextIconImageView,
      @NonNull TextView playerFirstNameTextView, @NonNull TextView playerLastNameTextView,
      @NonNull ConstraintLayout rootLayout, @NonNull CircleImageView sellerImageView,
      @NonNull TextView sellerNameTextView, @NonNull CommentInputBinding commentInput,
      @NonNull TextView titleTextView, @NonNull ConstraintLayout transferPlayerImageContainer,
      @NonNull ImageView transferPlayerImageView, @NonNull TextView updatedDateTimeTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backImageView = backImageView;
    this.buyerImageView = buyerImageView;
    this.buyerNameTextView = buyerNameTextView;
    this.commentsView = commentsView;
    this.contentLayout = contentLayout;
    this.eventDetailDescriptionTextView = eventDetailDescriptionTextView;
    this.eventDetailLabelTextView = eventDetailLabelTextView;
    this.eventDetailValueTextView = eventDetailValueTextView;
    this.gradientImageView = gradientImageView;
    this.layoutEventDetailMiddle = layoutEventDetailMiddle;
    this.nextIconImageView = nextIconImageView;
    this.playerFirstNameTextView = playerFirstNameTextView;
    this.playerLastNameTextView = playerLastNameTextView;
    this.rootLayout = rootLayout;
    this.sellerImageView = sellerImageView;
    this.sellerNameTextView = sellerNameTextView;
    this.commentInput = commentInput;
    this.titleTextView = titleTextView;
    this.transferPlayerImageContainer = transferPlayerImageContainer;
    this.transferPlayerImageView = transferPlayerImageView;
    this.updatedDateTimeTextView = updatedDateTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object as rootLayout.
    return rootView;
  }

  @NonNull
  public static TransferSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated root, so bind gets the layout
    // root, not the parent. The parent only shapes layout parameters, and attaching happens below
    // through addView when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_activities_transfer_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferSummaryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Every lookup below assigns id first, so when a check fails and control leaves this block, id
    // still names the view that was not found. For example, a layout without next_icon_image_view
    // fails after eleven successful lookups, and the message names next_icon_image_view.
    missingId: {
      id = R.id.app_bar_layout;
      // Each result is assigned straight to its declared type. A view with the right id but a
      // different class fails with ClassCastException, not with the missing view message.
      CollapsibleAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_image_view;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.buyer_image_view;
      CircleImageView buyerImageView = ViewBindings.findChildViewById(rootView, id);
      if (buyerImageView == null) {
        break missingId;
      }

      id = R.id.buyer_name_text_view;
      TextView buyerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (buyerNameTextView == null) {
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

      id = R.id.event_detail_description_text_view;
      TextView eventDetailDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.event_detail_label_text_view;
      TextView eventDetailLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailLabelTextView == null) {
        break missingId;
      }

      id = R.id.event_detail_value_text_view;
      TextView eventDetailValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailValueTextView == null) {
        break missingId;
      }

      id = R.id.gradient_image_view;
      FrameLayout gradientImageView = ViewBindings.findChildViewById(rootView, id);
      if (gradientImageView == null) {
        break missingId;
      }

      id = R.id.layout_event_detail_middle;
      ConstraintLayout layoutEventDetailMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventDetailMiddle == null) {
        break missingId;
      }

      id = R.id.next_icon_image_view;
      ImageView nextIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextIconImageView == null) {
        break missingId;
      }

      id = R.id.player_first_name_text_view;
      TextView playerFirstNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerFirstNameTextView == null) {
        break missingId;
      }

      id = R.id.player_last_name_text_view;
      TextView playerLastNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerLastNameTextView == null) {
        break missingId;
      }

      // There is no lookup for rootLayout. The root is cast to ConstraintLayout, which it must be
      // for this line and the constructor call to succeed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.seller_image_view;
      CircleImageView sellerImageView = ViewBindings.findChildViewById(rootView, id);
      if (sellerImageView == null) {
        break missingId;
      }

      id = R.id.seller_name_text_view;
      TextView sellerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (sellerNameTextView == null) {
        break missingId;
      }

      id = R.id.send_comments_layout;
      View sendCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentsLayout == null) {
        break missingId;
      }
      // Unlike the other children, this one is only checked for presence here and is then bound by
      // CommentInputBinding.bind. That call casts it to ConstraintLayout and throws its own
      // NullPointerException naming input_edit_text or send_button_image_view. It does so before
      // title_text_view and the remaining ids are checked.
      CommentInputBinding commentInput = CommentInputBinding.bind(sendCommentsLayout);

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.transfer_player_image_container;
      ConstraintLayout transferPlayerImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferPlayerImageContainer == null) {
        break missingId;
      }

      id = R.id.transfer_player_image_view;
      ImageView transferPlayerImageView = ViewBindings.findChildViewById(rootView, id);
      if (transferPlayerImageView == null) {
        break missingId;
      }

      id = R.id.updated_date_time_text_view;
      TextView updatedDateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (updatedDateTimeTextView == null) {
        break missingId;
      }

      // The argument order mirrors the private constructor, and the root is passed twice, as
      // rootView and as rootLayout.
      return new TransferSummaryBinding((ConstraintLayout) rootView, appBarLayout, backImageView,
          buyerImageView, buyerNameTextView, commentsView, contentLayout,
          eventDetailDescriptionTextView, eventDetailLabelTextView, eventDetailValueTextView,
          gradientImageView, layoutEventDetailMiddle, nextIconImageView, playerFirstNameTextView,
          playerLastNameTextView, rootLayout, sellerImageView, sellerNameTextView, commentInput,
          titleTextView, transferPlayerImageContainer, transferPlayerImageView,
          updatedDateTimeTextView);
    }
    // Reached only through a break. getResourceName turns the held id into the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
