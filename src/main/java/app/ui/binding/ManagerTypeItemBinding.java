/*
 * Gives typed access to the views of a manager activity list item with a ConstraintLayout root.
 * inflate builds the layout and passes it to bind. bind looks up six required children by ID one
 * after another and reuses a single id variable. On the first null, the code after the labeled
 * block can therefore name exactly that ID in the thrown exception. The root itself is exposed
 * twice, through getRoot and through rootLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ManagerTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentsCountImageView;

  @NonNull
  public final TextView commentsCountTextView;

  @NonNull
  public final ImageView eventImageView;

  @NonNull
  public final CircleImageView eventProfileImageView;

  @NonNull
  public final TextView managerEventDescriptionTextView;

  @NonNull
  public final TextView managerNameTextView;

  /**
   * Same object as rootView; bind fills it by a cast, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ManagerTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentsCountImageView, @NonNull TextView commentsCountTextView,
      @NonNull ImageView eventImageView, @NonNull CircleImageView eventProfileImageView,
      @NonNull TextView managerEventDescriptionTextView, @NonNull TextView managerNameTextView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.commentsCountImageView = commentsCountImageView;
    this.commentsCountTextView = commentsCountTextView;
    this.eventImageView = eventImageView;
    this.eventProfileImageView = eventProfileImageView;
    this.managerEventDescriptionTextView = managerEventDescriptionTextView;
    this.managerNameTextView = managerNameTextView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the parent's layout parameters. When
    // attachToParent is true, parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.list_item_activity_manager_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerTypeItemBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the first required child view that is missing.
    int id;
    missingId: {
      // Lookup order decides the error. If both the comments image and the description text are
      // missing, the break here fires first and the message names comments_count_image_view.
      id = R.id.comments_count_image_view;
      ImageView commentsCountImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentsCountImageView == null) {
        break missingId;
      }

      id = R.id.comments_count_text_view;
      TextView commentsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentsCountTextView == null) {
        break missingId;
      }

      id = R.id.event_image_view;
      ImageView eventImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventImageView == null) {
        break missingId;
      }

      id = R.id.event_profile_image_view;
      // The generic lookup result is cast to CircleImageView on assignment. A view of another
      // class under this ID therefore throws ClassCastException instead of reaching the missing-ID
      // path.
      CircleImageView eventProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventProfileImageView == null) {
        break missingId;
      }

      id = R.id.manager_event_description_text_view;
      TextView managerEventDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (managerEventDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.manager_name_text_view;
      TextView managerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (managerNameTextView == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ManagerTypeItemBinding((ConstraintLayout) rootView, commentsCountImageView,
          commentsCountTextView, eventImageView, eventProfileImageView,
          managerEventDescriptionTextView, managerNameTextView, rootLayout);
    }
    // getResourceName returns the package:id/entry form, so the message ends with, for example,
    // id/manager_name_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
