/*
 * Binds the sponsor list item layout: inflate creates it from list_item_competiton_sponsor and
 * passes the root to bind. bind finds the powered-by text and the sponsor image by id, and throws
 * with the resource name of the first one missing. The root LinearLayout is kept twice, as the
 * private field returned by getRoot and as the public container field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class CompetitionSponsorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView poweredByTextView;

  @NonNull
  public final ImageView sponsorImage;

  /**
   * Same object as rootView. It is never looked up by id.
   */
  @NonNull
  public final LinearLayout container;

  private CompetitionSponsorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView poweredByTextView, @NonNull ImageView sponsorImage,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.poweredByTextView = poweredByTextView;
    this.sponsorImage = sponsorImage;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here, so callers always pass a parent and the flag. The parent must
   * be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static CompetitionSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_competiton_sponsor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionSponsorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // If both children are missing, the powered-by id is the one reported, since it is checked
      // first.
      id = R.id.competition_powered_by_text_view;
      TextView poweredByTextView = ViewBindings.findChildViewById(rootView, id);
      if (poweredByTextView == null) {
        break missingId;
      }

      id = R.id.competition_sponsor_image_view;
      ImageView sponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (sponsorImage == null) {
        break missingId;
      }

      // container is the root itself, so it comes from a cast rather than a lookup. The lookups
      // search below the root and would not return the root.
      LinearLayout container = (LinearLayout) rootView;

      return new CompetitionSponsorBinding((LinearLayout) rootView, poweredByTextView, sponsorImage,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
