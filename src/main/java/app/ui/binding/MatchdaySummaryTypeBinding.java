/*
 * Binds one list row summarizing a matchday: a matchday label, description text, a comment count
 * with its icon, a laurel image and a manager picture shown in a CircleImageView. inflate produces
 * the row, and bind checks six required children, returning a binding only when all are present.
 * The root ConstraintLayout is held twice, privately for getRoot and publicly as layout, and both
 * point at the same object.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class MatchdaySummaryTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentsCountIcon;

  @NonNull
  public final TextView commentsCountText;

  @NonNull
  public final ImageView laurelImage;

  @NonNull
  public final CircleImageView managerImage;

  @NonNull
  public final TextView matchdaySummaryDescription;

  @NonNull
  public final TextView matchdayText;

  @NonNull
  public final ConstraintLayout layout;

  private MatchdaySummaryTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentsCountIcon, @NonNull TextView commentsCountText,
      @NonNull ImageView laurelImage, @NonNull CircleImageView managerImage,
      @NonNull TextView matchdaySummaryDescription, @NonNull TextView matchdayText,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.commentsCountIcon = commentsCountIcon;
    this.commentsCountText = commentsCountText;
    this.laurelImage = laurelImage;
    this.managerImage = managerImage;
    this.matchdaySummaryDescription = matchdaySummaryDescription;
    this.matchdayText = matchdayText;
    this.layout = layout;
  }

  @NonNull
  public static MatchdaySummaryTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Six checks run in order. With the icon present and the count text missing, the break
      // leaves id at R.id.comments_count_text_view and none of the later image or text checks run.
      id = R.id.comments_count_image_view;
      ImageView commentsCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentsCountIcon == null) {
        break missingId;
      }

      id = R.id.comments_count_text_view;
      TextView commentsCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentsCountText == null) {
        break missingId;
      }

      id = R.id.laurel_image_view;
      ImageView laurelImage = ViewBindings.findChildViewById(rootView, id);
      if (laurelImage == null) {
        break missingId;
      }

      id = R.id.manager_image_view;
      CircleImageView managerImage = ViewBindings.findChildViewById(rootView, id);
      if (managerImage == null) {
        break missingId;
      }

      id = R.id.matchday_summary_description_text_view;
      TextView matchdaySummaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (matchdaySummaryDescription == null) {
        break missingId;
      }

      id = R.id.matchday_text_view;
      TextView matchdayText = ViewBindings.findChildViewById(rootView, id);
      if (matchdayText == null) {
        break missingId;
      }

      // This cast runs only after all lookups pass, so a root of the wrong type raises
      // ClassCastException rather than the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new MatchdaySummaryTypeBinding((ConstraintLayout) rootView, commentsCountIcon,
          commentsCountText, laurelImage, managerImage, matchdaySummaryDescription, matchdayText,
          layout);
    }
    // getResourceName turns the numeric ID into its full resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MatchdaySummaryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view equal to the row root; with true the inflater would
    // return the parent, and bind would inspect the wrong view.
    View root = inflater.inflate(R.layout.list_item_activity_matchday_summary_type, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
