/*
 * Binds one onboarding tour page under a constraint-layout root: title and description text, a
 * still image and an ExoPlayer PlayerView for video. bind resolves these four views in a fixed
 * order and constructs the binding only when all four are present; inflate creates the tree first
 * and then calls bind.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalnetix.bundesliga.R;

public final class OnboardingTourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView tourImage;

  /**
   * The lookup assigns this field without an explicit cast, so a view of another class under
   * tour_video_view would make bind throw a ClassCastException instead of reporting a missing ID.
   */
  @NonNull
  public final PlayerView tourVideo;

  private OnboardingTourBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView titleText, @NonNull ImageView tourImage,
      @NonNull PlayerView tourVideo) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.tourImage = tourImage;
    this.tourVideo = tourVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; when attachToParent is true, the addView call
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTourBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.description_text_view;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tour_image_view;
      ImageView tourImage = ViewBindings.findChildViewById(rootView, id);
      if (tourImage == null) {
        break missingId;
      }

      id = R.id.tour_video_view;
      PlayerView tourVideo = ViewBindings.findChildViewById(rootView, id);
      if (tourVideo == null) {
        break missingId;
      }

      return new OnboardingTourBinding((ConstraintLayout) rootView, descriptionText, titleText,
          tourImage, tourVideo);
    }
    // Example: if description_text_view and tour_image_view are both absent, only
    // description_text_view is reported, because it is checked first and the break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
