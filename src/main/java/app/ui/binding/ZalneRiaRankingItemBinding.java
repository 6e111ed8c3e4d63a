/*
 * Binds one row of the club ranking. Besides placement, crest and name, the row has a ViewFlipper
 * for points, a lock icon, a grid image and a Lottie animation. bind walks a fixed array of ten
 * ids, stores each found view by its position, and then casts each position to its field type when
 * building the binding. Only the three-argument inflate exists here, so callers must always give
 * the parent and the attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of list_item_zalne_ria_ranking: one club row of the live club ranking (placement,
 * crest, name, points or lock, event points flipper, live grid and the moving-dots/arrow animation).
 */
public final class ZalneRiaRankingItemBinding implements ViewBinding {
  /**
   * All fields are final and set once by the constructor. Which flipper child is shown, or whether
   * the animation runs, is state held by the views themselves, not by this object.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ConstraintLayout zalneRiaLayout;
  @NonNull public final TextView placementText;
  @NonNull public final ImageView clubImageView;
  @NonNull public final TextView clubName;
  /**
   * The current and event points texts are looked up separately from the root, so bind does not
   * check that they sit inside this flipper.
   */
  @NonNull public final ViewFlipper clubPointsViewFlipper;
  @NonNull public final TextView clubCurrentPointsTextView;
  @NonNull public final TextView clubEventPointsTextView;
  @NonNull public final ImageView lockIconImageView;
  @NonNull public final ImageView competitionRankingClubGridImageView;
  @NonNull public final LottieAnimationView rankingAnimation;

  private ZalneRiaRankingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout zalneRiaLayout,
      @NonNull TextView placementText, @NonNull ImageView clubImageView, @NonNull TextView clubName,
      @NonNull ViewFlipper clubPointsViewFlipper, @NonNull TextView clubCurrentPointsTextView,
      @NonNull TextView clubEventPointsTextView, @NonNull ImageView lockIconImageView,
      @NonNull ImageView competitionRankingClubGridImageView, @NonNull LottieAnimationView rankingAnimation) {
    this.rootView = rootView;
    this.zalneRiaLayout = zalneRiaLayout;
    this.placementText = placementText;
    this.clubImageView = clubImageView;
    this.clubName = clubName;
    this.clubPointsViewFlipper = clubPointsViewFlipper;
    this.clubCurrentPointsTextView = clubCurrentPointsTextView;
    this.clubEventPointsTextView = clubEventPointsTextView;
    this.lockIconImageView = lockIconImageView;
    this.competitionRankingClubGridImageView = competitionRankingClubGridImageView;
    this.rankingAnimation = rankingAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalneRiaRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the row root. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_zalne_ria_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalneRiaRankingItemBinding bind(@NonNull View rootView) {
    // Each id's position is the index used for its cast below: index 0 is the inner layout and
    // index 9 is the animation. Reordering or inserting an id without changing the casts makes the
    // constructor call fail with ClassCastException.
    int[] ids = {R.id.zalne_ria_layout, R.id.placement_text, R.id.club_image_view, R.id.club_name,
        R.id.club_points_view_flipper, R.id.club_current_points_text_view, R.id.club_event_points_text_view,
        R.id.lock_icon_image_view, R.id.competition_ranking_club_grid_image_view, R.id.ranking_animation};
    // The slots are plain View, so no cast happens during lookup, unlike in the typed bindings. A
    // wrong widget type shows up only at the constructor call.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Throws at the first absent id in array order. For example, if club_name at index 3 is
      // missing, indexes 0 to 2 were found and the message names club_name.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // All ten slots are non-null here because the loop throws otherwise, and the root is also cast
    // to ConstraintLayout here.
    return new ZalneRiaRankingItemBinding((ConstraintLayout) rootView, (ConstraintLayout) views[0],
        (TextView) views[1], (ImageView) views[2], (TextView) views[3], (ViewFlipper) views[4],
        (TextView) views[5], (TextView) views[6], (ImageView) views[7], (ImageView) views[8],
        (LottieAnimationView) views[9]);
  }
}
