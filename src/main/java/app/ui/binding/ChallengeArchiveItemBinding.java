/*
 * Gives callers typed references to ten views of the list_item_challenge_archive layout, whose
 * root must be a CardView. inflate creates the hierarchy and defers to bind. bind takes the root
 * itself as cardView, then looks up nine descendants in a fixed order. It throws a
 * NullPointerException naming the first absent ID, or builds the binding through the private
 * constructor. Every field of a returned binding is non-null, and getRoot and cardView point to
 * the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ChallengeArchiveItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView. It comes from a cast of the root, not from a child
   * lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView hostImageView;

  @NonNull
  public final TextView pointsLabelTextView;

  @NonNull
  public final TextView pointsTextView;

  @NonNull
  public final TextView rankLabelTextView;

  /**
   * Declared as plain View, so any view class carrying this ID passes bind without a cast failure.
   */
  @NonNull
  public final View rankSeparatorView;

  @NonNull
  public final TextView rankTextView;

  /**
   * Only bind calls this. It passes the root twice, once as rootView and once as cardView.
   */
  private ChallengeArchiveItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView backgroundImageView, @NonNull Guideline centerGuideline,
      @NonNull TextView dateTextView, @NonNull ImageView hostImageView,
      @NonNull TextView pointsLabelTextView, @NonNull TextView pointsTextView,
      @NonNull TextView rankLabelTextView, @NonNull View rankSeparatorView,
      @NonNull TextView rankTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.backgroundImageView = backgroundImageView;
    this.centerGuideline = centerGuideline;
    this.dateTextView = dateTextView;
    this.hostImageView = hostImageView;
    this.pointsLabelTextView = pointsLabelTextView;
    this.pointsTextView = pointsTextView;
    this.rankLabelTextView = rankLabelTextView;
    this.rankSeparatorView = rankSeparatorView;
    this.rankTextView = rankTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The view is inflated with attachToRoot false and added manually only when attachToParent is
   * true, so a null parent is acceptable only while attachToParent is false.
   */
  @NonNull
  public static ChallengeArchiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_challenge_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first cast throws ClassCastException unless rootView is a CardView. The Guideline is
   * looked up like any other view, so the layout must give it the center_guideline ID as well.
   */
  @NonNull
  public static ChallengeArchiveItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The cast comes before id is first assigned. It cannot break out, so there is no point at
      // which id is read unassigned.
      CardView cardView = (CardView) rootView;

      id = R.id.background_image_view;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.host_image_view;
      ImageView hostImageView = ViewBindings.findChildViewById(rootView, id);
      if (hostImageView == null) {
        break missingId;
      }

      id = R.id.points_label_text_view;
      TextView pointsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsLabelTextView == null) {
        break missingId;
      }

      id = R.id.points_text_view;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      id = R.id.rank_label_text_view;
      TextView rankLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankLabelTextView == null) {
        break missingId;
      }

      id = R.id.rank_separator_view;
      View rankSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (rankSeparatorView == null) {
        break missingId;
      }

      id = R.id.rank_text_view;
      TextView rankTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankTextView == null) {
        break missingId;
      }

      // All nine lookups have succeeded at this point. The repeated root cast makes rootView and
      // cardView one object.
      return new ChallengeArchiveItemBinding((CardView) rootView, cardView, backgroundImageView,
          centerGuideline, dateTextView, hostImageView, pointsLabelTextView, pointsTextView,
          rankLabelTextView, rankSeparatorView, rankTextView);
    }
    // Example: if only points_text_view is missing, the four lookups before points_label_text_view
    // pass, that one passes too, and id is R.id.points_text_view when the break lands. The message
    // therefore names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
