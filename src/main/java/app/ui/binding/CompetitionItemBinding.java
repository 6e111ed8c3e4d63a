/*
 * Binds a competition list item: bind treats the root ConstraintLayout as the layout field, then
 * requires the image and title children by ID. inflate builds the tree from its layout resource
 * and then calls bind. Instances come only from bind, with both children present.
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
 * layout and getRoot() return the same object, so changes made through one show through the other.
 */
public final class CompetitionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView competitionImageView;

  @NonNull
  public final TextView competitionTitleTextView;

  private CompetitionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView competitionImageView,
      @NonNull TextView competitionTitleTextView) {
    this.rootView = rootView;
    this.layout = layout;
    this.competitionImageView = competitionImageView;
    this.competitionTitleTextView = competitionTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_competition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionItemBinding bind(@NonNull View rootView) {
    int id;
    // The root cast inside this block runs before any lookup, so a root that is not a
    // ConstraintLayout fails with ClassCastException even when both child IDs exist.
    missingId: {
      // The root view itself is also exposed as a layout field.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // competition_image_view is checked first, so if both children are missing the message names
      // this ID.
      id = R.id.competition_image_view;
      ImageView competitionImageView = ViewBindings.findChildViewById(rootView, id);
      if (competitionImageView == null) {
        break missingId;
      }

      id = R.id.competition_title_text_view;
      TextView competitionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (competitionTitleTextView == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as layout, so the root and the layout
      // field always match.
      return new CompetitionItemBinding((ConstraintLayout) rootView, layout, competitionImageView,
          competitionTitleTextView);
    }
    // Reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
