/*
 * Binds the archive screen layout fragment_challenges_archive. inflate creates the tree, attaches
 * it only when asked, and hands it to bind, which resolves the back icon, the challenges
 * RecyclerView and the title by id before constructing the binding. contentLayout is the root cast
 * rather than a looked-up child, so it and getRoot() refer to one object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ChallengesArchiveFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final RecyclerView mainChallengesList;

  @NonNull
  public final TextView titleTextView;

  private ChallengesArchiveFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView backImageView,
      @NonNull RecyclerView mainChallengesList, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backImageView = backImageView;
    this.mainChallengesList = mainChallengesList;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengesArchiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_challenges_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengesArchiveFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any id is assigned, so a root that isn't a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.back_image_view;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.main_challenges_list;
      RecyclerView mainChallengesList = ViewBindings.findChildViewById(rootView, id);
      if (mainChallengesList == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ChallengesArchiveFragmentBinding((ConstraintLayout) rootView, contentLayout,
          backImageView, mainChallengesList, titleTextView);
    }
    // Reached only through a break; getResourceName turns the last assigned id into its full
    // resource name for the message, so a missing main_challenges_list is named even though the
    // back icon was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
