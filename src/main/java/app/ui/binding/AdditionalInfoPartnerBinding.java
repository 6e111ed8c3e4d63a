/*
 * Holds direct references to the views of a ConstraintLayout-rooted layout so callers avoid
 * repeated lookups. bind looks up each required child by ID in a fixed order. It either returns a
 * binding holding all of them or throws naming the first ID it did not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class AdditionalInfoPartnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView additionalInfoPartnerImageView;

  @NonNull
  public final TextView additionalInfoPartnerTextView;

  @NonNull
  public final ImageView additionalInfoProceedImageView;

  /**
   * Refers to the same object as the root view, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private AdditionalInfoPartnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView additionalInfoPartnerImageView,
      @NonNull TextView additionalInfoPartnerTextView,
      @NonNull ImageView additionalInfoProceedImageView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.additionalInfoPartnerImageView = additionalInfoPartnerImageView;
    this.additionalInfoPartnerTextView = additionalInfoPartnerTextView;
    this.additionalInfoProceedImageView = additionalInfoProceedImageView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalInfoPartnerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw with id still
    // holding the ID whose lookup failed.
    missingId: {
      id = R.id.additional_info_partner_image_view;
      ImageView additionalInfoPartnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoPartnerImageView == null) {
        break missingId;
      }

      id = R.id.additional_info_partner_text_view;
      TextView additionalInfoPartnerTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoPartnerTextView == null) {
        break missingId;
      }

      id = R.id.additional_info_proceed_image_view;
      ImageView additionalInfoProceedImageView = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoProceedImageView == null) {
        break missingId;
      }

      // The root itself is cast here with no lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new AdditionalInfoPartnerBinding((ConstraintLayout) rootView,
          additionalInfoPartnerImageView, additionalInfoPartnerTextView,
          additionalInfoProceedImageView, contentLayout);
    }
    // The resource name of the failed ID makes the exception message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
