/*
 * Binds the welcome layout, exposing an animation view and a FrameLayout container. Neither view
 * is optional. bind finds both or throws, and the inflate overloads are thin paths into bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_welcome_user as WelcomeUserActivity reads them.
 */
public final class ActivityWelcomeUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Only bind calls this, and only after both lookups succeeded, so neither field is ever null.
   */
  private ActivityWelcomeUserBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so adding the root to a parent happens only through the
    // explicit addView below. That call requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // animation_view is checked before fragment_container. When both are absent, only
      // animation_view appears in the exception.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityWelcomeUserBinding((ConstraintLayout) rootView, animationView, fragmentContainer);
    }
    // The numeric ID is turned into its resource name so the exception message is readable, e.g. a
    // text ending in id/fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
