/*
 * Binds the competition player list item. inflate produces the layout, and bind collects its
 * required children into one object of final fields. One child is an included layout, so bind
 * finds that child's root view and delegates it to PlayerImageBinding.bind, storing the nested
 * binding rather than the raw view. A missing child stops bind with a NullPointerException naming
 * that child, and the order of the lookups decides which ID is named when several are absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class CompetitionPlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout keyEventsLayout;

  @NonNull
  public final TextView matchMinuteTextView;

  @NonNull
  public final FrameLayout placementLayout;

  @NonNull
  public final TextView placementTextView;

  /**
   * A nested binding for the included player image layout, not a View; its inner views are reached
   * through that object's fields.
   */
  @NonNull
  public final PlayerImageBinding playerImageCard;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final TextView playingPositionTextView;

  @NonNull
  public final TextView pointsTextView;

  private CompetitionPlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout keyEventsLayout,
      @NonNull TextView matchMinuteTextView, @NonNull FrameLayout placementLayout,
      @NonNull TextView placementTextView, @NonNull PlayerImageBinding playerImageCard,
      @NonNull TextView playerNameTextView, @NonNull TextView playingPositionTextView,
      @NonNull TextView pointsTextView) {
    this.rootView = rootView;
    this.layout = layout;
    this.keyEventsLayout = keyEventsLayout;
    this.matchMinuteTextView = matchMinuteTextView;
    this.placementLayout = placementLayout;
    this.placementTextView = placementTextView;
    this.playerImageCard = playerImageCard;
    this.playerNameTextView = playerNameTextView;
    this.playingPositionTextView = playingPositionTextView;
    this.pointsTextView = pointsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means a given parent only provides layout
    // parameters during inflation.
    View root = inflater.inflate(R.layout.list_item_competition_player, parent, false);
    // attachToParent true with a null parent fails on the addView call, so the two arguments must
    // agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionPlayerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of another type fails with
      // ClassCastException before a missing ID can be reported.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.key_events_layout;
      LinearLayout keyEventsLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyEventsLayout == null) {
        break missingId;
      }

      id = R.id.match_minute_text_view;
      TextView matchMinuteTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchMinuteTextView == null) {
        break missingId;
      }

      id = R.id.placement_layout;
      FrameLayout placementLayout = ViewBindings.findChildViewById(rootView, id);
      if (placementLayout == null) {
        break missingId;
      }

      id = R.id.placement_text_view;
      TextView placementTextView = ViewBindings.findChildViewById(rootView, id);
      if (placementTextView == null) {
        break missingId;
      }

      id = R.id.player_image_card_layout;
      // Typed as plain View because only its presence is checked here; its inner views are
      // resolved by the nested bind.
      View playerImageCard = ViewBindings.findChildViewById(rootView, id);
      if (playerImageCard == null) {
        break missingId;
      }
      // If the nested bind throws, that happens before the name, position and points lookups run,
      // so their absence would not be reported first.
      PlayerImageBinding binding_playerImageCard = PlayerImageBinding.bind(playerImageCard);

      id = R.id.player_name_text_view;
      TextView playerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerNameTextView == null) {
        break missingId;
      }

      id = R.id.playing_position_text_view;
      TextView playingPositionTextView = ViewBindings.findChildViewById(rootView, id);
      if (playingPositionTextView == null) {
        break missingId;
      }

      id = R.id.points_text_view;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      return new CompetitionPlayerItemBinding((ConstraintLayout) rootView, layout, keyEventsLayout,
          matchMinuteTextView, placementLayout, placementTextView, binding_playerImageCard,
          playerNameTextView, playingPositionTextView, pointsTextView);
    }
    // For example, if only points_text_view is absent, the seven earlier lookups succeed and id is
    // left at R.id.points_text_view. The message then ends with its package:id/points_text_view
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
