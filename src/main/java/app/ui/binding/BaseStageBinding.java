/*
 * Wraps the fragment_base_stage layout in typed references, so callers reach its seven named
 * children through final fields instead of repeated id lookups. inflate builds the view tree and
 * hands it to bind. bind resolves every child under the root and only then calls the private
 * constructor, so a binding never exists with a missing child. getRoot returns the root that was
 * passed to bind, cast to ConstraintLayout.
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

public final class BaseStageBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which the ViewBinding interface requires; it is the
   * same object bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContentLayout;

  @NonNull
  public final ImageView bottomGradient;

  @NonNull
  public final ImageView contentImageView;

  @NonNull
  public final TextView datePublishedTextView;

  @NonNull
  public final TextView externalLinkTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView topGradient;

  private BaseStageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContentLayout, @NonNull ImageView bottomGradient,
      @NonNull ImageView contentImageView, @NonNull TextView datePublishedTextView,
      @NonNull TextView externalLinkTextView, @NonNull TextView titleTextView,
      @NonNull ImageView topGradient) {
    this.rootView = rootView;
    this.bottomContentLayout = bottomContentLayout;
    this.bottomGradient = bottomGradient;
    this.contentImageView = contentImageView;
    this.datePublishedTextView = datePublishedTextView;
    this.externalLinkTextView = externalLinkTextView;
    this.titleTextView = titleTextView;
    this.topGradient = topGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters for the
    // root. Attaching is left to the explicit addView below, so bind always receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.fragment_base_stage, parent, false);
    // When attachToParent is true, parent must be non-null whatever its annotation says, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout. A root of another type fails with
   * ClassCastException, but only when the binding is built, after all seven lookups have passed.
   */
  @NonNull
  public static BaseStageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in alphabetical order of id name. If both bottom_gradient and top_gradient are
    // absent, id still holds R.id.bottom_gradient when the block is left, and only that name is
    // reported.
    missingId: {
      id = R.id.bottom_content_layout;
      ConstraintLayout bottomContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentLayout == null) {
        break missingId;
      }

      id = R.id.bottom_gradient;
      ImageView bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      id = R.id.content_image_view;
      ImageView contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.date_published_text_view;
      TextView datePublishedTextView = ViewBindings.findChildViewById(rootView, id);
      if (datePublishedTextView == null) {
        break missingId;
      }

      id = R.id.external_link_text_view;
      TextView externalLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_gradient;
      ImageView topGradient = ViewBindings.findChildViewById(rootView, id);
      if (topGradient == null) {
        break missingId;
      }

      return new BaseStageBinding((ConstraintLayout) rootView, bottomContentLayout,
          bottomGradient, contentImageView, datePublishedTextView, externalLinkTextView,
          titleTextView, topGradient);
    }
    // Reached only through a break. getResourceName turns the last id tried into its full resource
    // name, ending in id/ and the entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
