/*
 * Binds the views of the layout resource it inflates to typed final fields, and fails fast when
 * any required view is absent. Callers either go through inflate, which creates the root and hands
 * it to bind, or pass a root they inflated themselves straight to bind. bind looks up each id in a
 * fixed order and builds the object only once every lookup has succeeded, so a constructed binding
 * never holds a null field. The private constructor only stores what bind found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.KBSwipeToActionLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A binding-class for the layout_bottom_sheet_admin_settings_remove_manager.xml file.
 */
public final class AdminRemoveManagerBinding implements ViewBinding {
  /**
   * Same object as containerLayout; getRoot returns it as the layout's top-level view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Not looked up by id: bind casts the root itself to ConstraintLayout and stores it here as well
   * as in rootView.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final CircleImageView managerImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView swipeIndicatorImageView;

  @NonNull
  public final KBSwipeToActionLayout swipeToActionLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView warningTextView;

  /**
   * Only bind calls this, after every lookup has passed its null check, so each argument is
   * non-null.
   */
  private AdminRemoveManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull ConstraintLayout containerLayout,
      @NonNull CircleImageView managerImageView,
      @NonNull TextView nameTextView, @NonNull ImageView swipeIndicatorImageView,
      @NonNull KBSwipeToActionLayout swipeToActionLayout, @NonNull LinearLayout titleLayout,
      @NonNull TextView warningTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.containerLayout = containerLayout;
    this.managerImageView = managerImageView;
    this.nameTextView = nameTextView;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
    this.swipeToActionLayout = swipeToActionLayout;
    this.titleLayout = titleLayout;
    this.warningTextView = warningTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static AdminRemoveManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminRemoveManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false: with true, LayoutInflater would return the parent instead of the
    // layout's root, and bind would search the wrong view. Passing parent still lets it supply
    // layout params. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_admin_settings_remove_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminRemoveManagerBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw below and skips the return, with id
    // still holding the id that failed. For example, if name_text_view and warning_text_view were
    // both absent, the lookups stop at name_text_view and only that id is reported.
    missingId: {
      id = R.id.description_text_view;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // The root view is also exposed as its own field.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // Reached only after the root cast above has succeeded; a root of another type throws
      // ClassCastException before this point.
      id = R.id.manager_image_view;
      CircleImageView managerImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (managerImageView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.swipe_to_action_layout;
      // A view that is found but has the wrong class fails with ClassCastException, not with the
      // missing-id exception.
      KBSwipeToActionLayout swipeToActionLayout = (KBSwipeToActionLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeToActionLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.warning_text_view;
      TextView warningTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      return new AdminRemoveManagerBinding(containerLayout, descriptionTextView, containerLayout,
          managerImageView, nameTextView, swipeIndicatorImageView, swipeToActionLayout,
          titleLayout, warningTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
