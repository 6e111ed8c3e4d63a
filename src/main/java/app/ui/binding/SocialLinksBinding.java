/*
 * Binds an existing constraint layout holding seven image views and a Flow helper. No inflate is
 * provided, so callers pass an already created tree to bind. bind finds each child by id in a
 * fixed order and casts the root for rootLayout. It either returns a holder with all ten
 * references or throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class SocialLinksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView discordImageView;

  @NonNull
  public final ImageView facebookImageView;

  /**
   * The Flow is a ConstraintLayout helper and is found by id just like the image views.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView instagramImageView;

  /**
   * Shares its object with getRoot and is set by cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView spotifyImageView;

  @NonNull
  public final ImageView twitchImageView;

  @NonNull
  public final ImageView twitterImageView;

  @NonNull
  public final ImageView youtubeImageView;

  private SocialLinksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView discordImageView, @NonNull ImageView facebookImageView,
      @NonNull Flow flow, @NonNull ImageView instagramImageView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView spotifyImageView,
      @NonNull ImageView twitchImageView, @NonNull ImageView twitterImageView,
      @NonNull ImageView youtubeImageView) {
    this.rootView = rootView;
    this.discordImageView = discordImageView;
    this.facebookImageView = facebookImageView;
    this.flow = flow;
    this.instagramImageView = instagramImageView;
    this.rootLayout = rootLayout;
    this.spotifyImageView = spotifyImageView;
    this.twitchImageView = twitchImageView;
    this.twitterImageView = twitterImageView;
    this.youtubeImageView = youtubeImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLinksBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the view with the current id as missing.
    int id;
    missingId: {
      // Order matters only for the error: when several children are absent, the earliest in this
      // sequence is named. For example, discord_image_view is reported if all seven images are
      // gone.
      id = R.id.discord_image_view;
      ImageView discordImageView = ViewBindings.findChildViewById(rootView, id);
      if (discordImageView == null) {
        break missingId;
      }

      id = R.id.facebook_image_view;
      ImageView facebookImageView = ViewBindings.findChildViewById(rootView, id);
      if (facebookImageView == null) {
        break missingId;
      }

      id = R.id.flow;
      // If a view with this id exists but is not a Flow, the assignment throws ClassCastException
      // rather than taking the missing-view path.
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.instagram_image_view;
      ImageView instagramImageView = ViewBindings.findChildViewById(rootView, id);
      if (instagramImageView == null) {
        break missingId;
      }

      // The cast sits in the middle of the sequence but changes no id, so a root of another type
      // throws ClassCastException with nothing reported as missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.spotify_image_view;
      ImageView spotifyImageView = ViewBindings.findChildViewById(rootView, id);
      if (spotifyImageView == null) {
        break missingId;
      }

      id = R.id.twitch_image_view;
      ImageView twitchImageView = ViewBindings.findChildViewById(rootView, id);
      if (twitchImageView == null) {
        break missingId;
      }

      id = R.id.twitter_image_view;
      ImageView twitterImageView = ViewBindings.findChildViewById(rootView, id);
      if (twitterImageView == null) {
        break missingId;
      }

      id = R.id.youtube_image_view;
      ImageView youtubeImageView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeImageView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new SocialLinksBinding((ConstraintLayout) rootView, discordImageView, facebookImageView,
          flow, instagramImageView, rootLayout, spotifyImageView, twitchImageView, twitterImageView,
          youtubeImageView);
    }
    // id still holds the value from the failed lookup, since each break happens right after its
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
