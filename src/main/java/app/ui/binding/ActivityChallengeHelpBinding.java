/*
 * Gives typed access to a back ImageView and a TextView used as a button, both under a
 * ConstraintLayout root. Inflating runs into bind, which checks the two views in order and throws
 * a NullPointerException naming whichever is absent first, so no instance has a null field.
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

/**
 * Holds the views of activity_challenge_help as ChallengeHelpActivity reads them.
 */
public final class ActivityChallengeHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView overviewButton;

  /**
   * Private; only bind calls it, after both lookups have succeeded.
   */
  private ActivityChallengeHelpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextView overviewButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.overviewButton = overviewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but not attaching lets it build layout params while bind still receives
    // the layout root; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_challenge_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeHelpBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block carries out the last id assigned, which identifies the view that was
    // missing.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.overview_button;
      TextView overviewButton = ViewBindings.findChildViewById(rootView, id);
      if (overviewButton == null) {
        break missingId;
      }

      return new ActivityChallengeHelpBinding((ConstraintLayout) rootView, backButton, overviewButton);
    }
    // If back_button is absent the search stops there, so the message names it even when
    // overview_button is missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
