/*
 * Gives typed access to the RecyclerView, the back button and two TextViews of the
 * activity_points_distribution_text_info layout. inflate builds the layout and passes the root to
 * bind. bind resolves the four ids and fills the final fields through the private constructor.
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

/**
 * Holds the views of activity_points_distribution_text_info as PointsDistributionTextInfoActivity reads them.
 */
public final class ActivityPointsDistributionTextInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleTextView;

  private ActivityPointsDistributionTextInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ImageView backButton, @NonNull TextView textView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.backButton = backButton;
    this.textView = textView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointsDistributionTextInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointsDistributionTextInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root, while false keeps
    // inflate returning the root itself.
    View root = inflater.inflate(R.layout.activity_points_distribution_text_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointsDistributionTextInfoBinding bind(@NonNull View rootView) {
    int id;
    // The recycler_view lookup runs first, before back_button, so if both are missing the error
    // names recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root itself is not searched by id, only cast, which requires the layout's top element
      // to be a ConstraintLayout.
      return new ActivityPointsDistributionTextInfoBinding((ConstraintLayout) rootView, recyclerView, backButton, textView, titleTextView);
    }
    // Reached only by break; converts the stored numeric id to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
