/*
 * Collects the thirteen child views of a live player tile into final fields: name, shirt number,
 * position, points and price labels, the s11, bench and not-in-squad labels, the team and player
 * images, an event icon row and a live marker. Either inflate builds the layout and hands its root
 * to bind, which looks each view up in a fixed order under that root. A binding comes back only
 * when all thirteen are found; otherwise bind throws at the first gap, so each public field of a
 * returned binding is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_live_player as LivePlayerView reads them.
 */
public final class LivePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so event_icons_layout must be a LinearLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout eventIconsLayout;

  /**
   * Declared as plain View, so any view type under lmd_icon_live is accepted.
   */
  @NonNull
  public final View lmdIconLive;

  @NonNull
  public final TextView firstNameTextView;

  @NonNull
  public final TextView lastNameTextView;

  @NonNull
  public final TextView shirtNumberTextView;

  @NonNull
  public final TextView positionTextView;

  @NonNull
  public final TextView pointsTextView;

  @NonNull
  public final ImageView imgTeam;

  @NonNull
  public final ImageView playerImageView;

  @NonNull
  public final TextView s11TextView;

  @NonNull
  public final TextView benchTextView;

  @NonNull
  public final TextView notInSquadTextView;

  @NonNull
  public final TextView priceTextView;

  private LivePlayerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout eventIconsLayout, @NonNull View lmdIconLive, @NonNull TextView firstNameTextView, @NonNull TextView lastNameTextView, @NonNull TextView shirtNumberTextView, @NonNull TextView positionTextView, @NonNull TextView pointsTextView, @NonNull ImageView imgTeam, @NonNull ImageView playerImageView, @NonNull TextView s11TextView, @NonNull TextView benchTextView, @NonNull TextView notInSquadTextView, @NonNull TextView priceTextView) {
    this.rootView = rootView;
    this.eventIconsLayout = eventIconsLayout;
    this.lmdIconLive = lmdIconLive;
    this.firstNameTextView = firstNameTextView;
    this.lastNameTextView = lastNameTextView;
    this.shirtNumberTextView = shirtNumberTextView;
    this.positionTextView = positionTextView;
    this.pointsTextView = pointsTextView;
    this.imgTeam = imgTeam;
    this.playerImageView = playerImageView;
    this.s11TextView = s11TextView;
    this.benchTextView = benchTextView;
    this.notInSquadTextView = notInSquadTextView;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root are not turned into layout params;
    // the root gets them only when later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayerBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so when a lookup returns null and the break
    // leaves the block, id names exactly the view that was missing.
    int id;
    // Lookups run in field order and stop at the first null; if both points_text_view and
    // price_text_view are absent, only points_text_view is reported.
    missingId: {
      id = R.id.event_icons_layout;
      LinearLayout eventIconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventIconsLayout == null) {
        break missingId;
      }

      id = R.id.lmd_icon_live;
      View lmdIconLive = ViewBindings.findChildViewById(rootView, id);
      if (lmdIconLive == null) {
        break missingId;
      }

      id = R.id.first_name_text_view;
      TextView firstNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextView == null) {
        break missingId;
      }

      id = R.id.last_name_text_view;
      TextView lastNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextView == null) {
        break missingId;
      }

      id = R.id.shirt_number_text_view;
      TextView shirtNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (shirtNumberTextView == null) {
        break missingId;
      }

      id = R.id.position_text_view;
      TextView positionTextView = ViewBindings.findChildViewById(rootView, id);
      if (positionTextView == null) {
        break missingId;
      }

      id = R.id.points_text_view;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      id = R.id.img_team;
      ImageView imgTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam == null) {
        break missingId;
      }

      id = R.id.player_image_view;
      ImageView playerImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerImageView == null) {
        break missingId;
      }

      id = R.id.s11_text_view;
      TextView s11TextView = ViewBindings.findChildViewById(rootView, id);
      if (s11TextView == null) {
        break missingId;
      }

      id = R.id.bench_text_view;
      TextView benchTextView = ViewBindings.findChildViewById(rootView, id);
      if (benchTextView == null) {
        break missingId;
      }

      id = R.id.not_in_squad_text_view;
      TextView notInSquadTextView = ViewBindings.findChildViewById(rootView, id);
      if (notInSquadTextView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; the cast of rootView to
      // ConstraintLayout throws ClassCastException for a root of another type.
      return new LivePlayerBinding((ConstraintLayout) rootView, eventIconsLayout, lmdIconLive, firstNameTextView, lastNameTextView, shirtNumberTextView, positionTextView, pointsTextView, imgTeam, playerImageView, s11TextView, benchTextView, notInSquadTextView, priceTextView);
    }
    // getResourceName gives the full package:id/entry form, so a missing price view produces a
    // message ending in id/price_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
