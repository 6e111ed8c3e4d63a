/*
 * Holds typed references to the views of the app rating module layout. inflate builds the tree and
 * passes it to bind, which looks up six child views by id in order and builds the binding only if
 * all are found. If one is missing, bind stops at it and throws with its resource name.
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

public final class LayoutAppRatingModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled with the root view itself in bind, so it and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView howDoYouFeelTextView;

  @NonNull
  public final TextView appNameTextView;

  /**
   * Typed as TextView, so bind accepts any TextView or subclass under this id, and callers get
   * only TextView methods from it.
   */
  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  private LayoutAppRatingModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView backgroundImageView,
      @NonNull ImageView closeImageView, @NonNull TextView howDoYouFeelTextView,
      @NonNull TextView appNameTextView, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.container = container;
    this.backgroundImageView = backgroundImageView;
    this.closeImageView = closeImageView;
    this.howDoYouFeelTextView = howDoYouFeelTextView;
    this.appNameTextView = appNameTextView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppRatingModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; attaching, if asked,
    // is done separately, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_app_rating_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppRatingModuleBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      // Unlike the other bindings with a container field, this cast runs first, so a root that is
      // not a ConstraintLayout throws ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.background_image_view;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.how_do_you_feel_text_view;
      TextView howDoYouFeelTextView = ViewBindings.findChildViewById(rootView, id);
      if (howDoYouFeelTextView == null) {
        break missingId;
      }

      // The field it fills, appNameTextView, is named differently from this id; the pairing exists
      // only here, so renaming either side must keep the two matched.
      id = R.id.kickbase_app_text_view;
      TextView appNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (appNameTextView == null) {
        break missingId;
      }

      id = R.id.negative_button;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new LayoutAppRatingModuleBinding((ConstraintLayout) rootView, container,
          backgroundImageView, closeImageView, howDoYouFeelTextView, appNameTextView,
          negativeButton, positiveButton);
    }
    // Reached only through a break, with id holding the first id that was not found;
    // getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
