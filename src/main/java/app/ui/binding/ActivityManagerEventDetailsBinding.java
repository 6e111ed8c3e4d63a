/*
 * Wraps the inflated manager event details screen layout and exposes each required child view as a
 * typed final field, so callers avoid repeated lookups. Callers get an instance from one of the
 * inflate overloads, which inflate the layout and pass its root to bind, or they call bind
 * directly on an existing root. bind resolves every required view in a fixed order, and the first
 * one it cannot find ends the process with an exception naming that view's resource id. The
 * comment input area is wrapped in a nested CommentInputBinding rather than flattened into this
 * class.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;
import com.jalnetix.bundesliga.ui.custom.comments.CommentsView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityManagerEventDetailsBinding implements ViewBinding {
  /**
   * The layout's root as passed to bind; getRoot returns it, and layoutRoot refers to the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollapsibleAppBarLayout appBarLayout;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final CommentsView commentsView;

  @NonNull
  public final MotionToolbarLayout contentLayout;

  @NonNull
  public final TextView eventAdditionalDetailTextView;

  @NonNull
  public final TextView eventDescriptionTextView;

  @NonNull
  public final ImageView eventImageView;

  @NonNull
  public final CircleImageView eventProfileImageView;

  @NonNull
  public final TextView eventUserNameTextView;

  @NonNull
  public final TextView extraDetailLabelTextView;

  @NonNull
  public final TextView extraDetailTextView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layoutEventDetailLeft;

  @NonNull
  public final ConstraintLayout layoutEventDetailRight;

  @NonNull
  public final TextView leftLabelTextView;

  @NonNull
  public final TextView numberOfManagersTextView;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by searching
   * its children.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Nested binding for the included comment input layout; its child views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final CommentInputBinding sendCommentsBinding;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView totalNoOfManagersTextView;

  @NonNull
  public final TextView updatedDateTimeTextView;

  /**
   * Private, so instances come only from bind, which has confirmed every argument was found before
   * construction; the constructor itself only stores references.
   */
  private ActivityManagerEventDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollapsibleAppBarLayout appBarLayout, @NonNull ImageView backImageView,
      @NonNull CommentsView commentsView, @NonNull MotionToolbarLayout contentLayout,
      @NonNull TextView eventAdditionalDetailTextView,
      @NonNull TextView eventDescriptionTextView, @NonNull ImageView eventImageView,
      @NonNull CircleImageView eventProfileImageView, @NonNull TextView eventUserNameTextView,
      @NonNull TextView extraDetailLabelTextView, @NonNull TextView extraDetailTextView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout layoutEventDetailLeft,
      @NonNull ConstraintLayout layoutEventDetailRight, @NonNull TextView leftLabelTextView,
      @NonNull TextView numberOfManagersTextView, @NonNull ConstraintLayout layoutRoot,
      @NonNull CommentInputBinding sendCommentsBinding, @NonNull TextView titleTextView,
      @NonNull TextView totalNoOfManagersTextView, @NonNull TextView updatedDateTimeTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backImageView = backImageView;
    this.commentsView = commentsView;
    this.contentLayout = contentLayout;
    this.eventAdditionalDetailTextView = eventAdditionalDetailTextView;
    this.eventDescriptionTextView = eventDescriptionTextView;
    this.eventImageView = eventImageView;
    this.eventProfileImageView = eventProfileImageView;
    this.eventUserNameTextView = eventUserNameTextView;
    this.extraDetailLabelTextView = extraDetailLabelTextView;
    this.extraDetailTextView = extraDetailTextView;
    this.guideline = guideline;
    this.layoutEventDetailLeft = layoutEventDetailLeft;
    this.layoutEventDetailRight = layoutEventDetailRight;
    this.leftLabelTextView = leftLabelTextView;
    this.numberOfManagersTextView = numberOfManagersTextView;
    this.layoutRoot = layoutRoot;
    this.sendCommentsBinding = sendCommentsBinding;
    this.titleTextView = titleTextView;
    this.totalNoOfManagersTextView = totalNoOfManagersTextView;
    this.updatedDateTimeTextView = updatedDateTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the inflated root gets no layout params from a parent and is not
    // attached anywhere, so the caller must add getRoot() to a hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent; parent is still used to generate layout params for that root.
    View root = inflater.inflate(R.layout.activity_manager_event_details, parent, false);
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerEventDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up; each step assigns it before its lookup, so after a
    // break it names exactly the first missing view.
    int id;
    // Every successful path returns inside this labeled block, so the exception below is reached
    // only through a break.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById is generic, so its result is cast to the declared type at assignment; a
      // view of the wrong class under this id raises a ClassCastException rather than producing
      // null.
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

      id = R.id.event_additional_detail_text_view;
      TextView eventAdditionalDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventAdditionalDetailTextView == null) {
        break missingId;
      }

      id = R.id.event_description_text_view;
      TextView eventDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.event_image_view;
      ImageView eventImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventImageView == null) {
        break missingId;
      }

      id = R.id.event_profile_image_view;
      CircleImageView eventProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventProfileImageView == null) {
        break missingId;
      }

      id = R.id.event_user_name_text_view;
      TextView eventUserNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventUserNameTextView == null) {
        break missingId;
      }

      id = R.id.extra_detail_label_text_view;
      TextView extraDetailLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraDetailLabelTextView == null) {
        break missingId;
      }

      id = R.id.extra_detail_text_view;
      TextView extraDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraDetailTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layout_event_detail_left;
      ConstraintLayout layoutEventDetailLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventDetailLeft == null) {
        break missingId;
      }

      id = R.id.layout_event_detail_right;
      ConstraintLayout layoutEventDetailRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventDetailRight == null) {
        break missingId;
      }

      id = R.id.left_label_text_view;
      TextView leftLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftLabelTextView == null) {
        break missingId;
      }

      id = R.id.number_of_managers_text_view;
      TextView numberOfManagersTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfManagersTextView == null) {
        break missingId;
      }

      // The root is itself the view this field refers to, so it is taken by cast instead of by a
      // child lookup; this step never breaks and leaves id unchanged, and a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.send_comments_layout;
      // The included layout is first found as a plain View and then handed to
      // CommentInputBinding.bind, which builds the nested binding from its children.
      View sendCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentsLayout == null) {
        break missingId;
      }
      CommentInputBinding sendCommentsBinding = CommentInputBinding.bind(sendCommentsLayout);

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.total_no_of_managers_text_view;
      TextView totalNoOfManagersTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalNoOfManagersTextView == null) {
        break missingId;
      }

      id = R.id.updated_date_time_text_view;
      TextView updatedDateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (updatedDateTimeTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all constructor arguments are non-null, as
      // the field annotations require.
      return new ActivityManagerEventDetailsBinding((ConstraintLayout) rootView, appBarLayout,
          backImageView, commentsView, contentLayout, eventAdditionalDetailTextView,
          eventDescriptionTextView, eventImageView, eventProfileImageView, eventUserNameTextView,
          extraDetailLabelTextView, extraDetailTextView, guideline, layoutEventDetailLeft,
          layoutEventDetailRight, leftLabelTextView, numberOfManagersTextView, layoutRoot,
          sendCommentsBinding, titleTextView, totalNoOfManagersTextView, updatedDateTimeTextView);
    }
    // Converts the numeric id to its resource name in package:type/entry form so the message
    // identifies the view; for example, a missing title view produces a message ending in
    // id/title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException; because lookups run in a fixed order,
    // only the first absent view is named even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
