/*
 * Binds one onboarding tutorial page: a title, a description, a tour image and a gradient image.
 * inflate creates the page from its layout, and bind collects the four views by id, so a returned
 * holder always has all of them. A layout lacking any of them aborts with the id of the first gap
 * in field order.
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

public final class OnboardingTutorialFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView gradientImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView tourImageView;

  private OnboardingTutorialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull ImageView gradientImageView,
      @NonNull TextView titleTextView, @NonNull ImageView tourImageView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.gradientImageView = gradientImageView;
    this.titleTextView = titleTextView;
    this.tourImageView = tourImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching applies the parent's layout parameters and
    // returns the page root, not the parent, for bind.
    View root = inflater.inflate(R.layout.fragment_onboarding_tutorial, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTutorialFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, with the description, gradient and title present but the tour image missing,
    // three checks pass and tour_image_view is named.
    missingId: {
      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // This view's id is gradient, not a name matching the field, so an exception message for it
      // names gradient.
      id = R.id.gradient;
      ImageView gradientImageView = ViewBindings.findChildViewById(rootView, id);
      if (gradientImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tour_image_view;
      ImageView tourImageView = ViewBindings.findChildViewById(rootView, id);
      if (tourImageView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a wrong root type surfaces as
      // ClassCastException at this point.
      return new OnboardingTutorialFragmentBinding((ConstraintLayout) rootView, descriptionTextView,
          gradientImageView, titleTextView, tourImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
