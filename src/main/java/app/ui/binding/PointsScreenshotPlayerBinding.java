/*
 * Binds the layout_points_screenshot_player tree into a holder whose fields give direct access to
 * its text views, images and events container, each looked up once by id. inflate creates the tree
 * without attaching it, optionally adds it to a parent, and passes it to bind. bind tries the ids
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. The
 * constructor is private and only bind calls it, so every public field of a returned binding is
 * non-null.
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
 * Holds the views of layout_points_screenshot_player as PointsScreenshotView reads them.
 */
public final class PointsScreenshotPlayerBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtPointsValue;

  @NonNull
  public final ImageView imgLive;

  /**
   * Held as a LinearLayout. bind checks only that it exists and casts it; its children are not
   * looked up here.
   */
  @NonNull
  public final LinearLayout layoutEvents;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtPlayerName;

  @NonNull
  public final TextView txtShirtNumber;

  @NonNull
  public final TextView txtPosition;

  @NonNull
  public final TextView txtPoints;

  @NonNull
  public final ImageView imgTeam;

  @NonNull
  public final ImageView imgPlayer;

  /**
   * Stores the ten child views and the root in the order bind checks them. It checks nothing
   * itself.
   */
  private PointsScreenshotPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtPointsValue, @NonNull ImageView imgLive, @NonNull LinearLayout layoutEvents, @NonNull TextView txtFirstName, @NonNull TextView txtPlayerName, @NonNull TextView txtShirtNumber, @NonNull TextView txtPosition, @NonNull TextView txtPoints, @NonNull ImageView imgTeam, @NonNull ImageView imgPlayer) {
    this.rootView = rootView;
    this.txtPointsValue = txtPointsValue;
    this.imgLive = imgLive;
    this.layoutEvents = layoutEvents;
    this.txtFirstName = txtFirstName;
    this.txtPlayerName = txtPlayerName;
    this.txtShirtNumber = txtShirtNumber;
    this.txtPosition = txtPosition;
    this.txtPoints = txtPoints;
    this.imgTeam = imgTeam;
    this.imgPlayer = imgPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout params from any
   * container.
   */
  @NonNull
  public static PointsScreenshotPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot as false so the inflater returns the layout root itself, which bind
   * requires. The addView afterwards needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static PointsScreenshotPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_points_screenshot_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointsScreenshotPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id holding the id just searched for. That id
    // is what the error path after the block reports.
    missingId: {
      id = R.id.txt_points_value;
      TextView txtPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPointsValue == null) {
        break missingId;
      }

      id = R.id.img_live;
      ImageView imgLive = ViewBindings.findChildViewById(rootView, id);
      if (imgLive == null) {
        break missingId;
      }

      id = R.id.layout_events;
      LinearLayout layoutEvents = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvents == null) {
        break missingId;
      }

      id = R.id.txt_first_name;
      TextView txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txt_player_name;
      TextView txtPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayerName == null) {
        break missingId;
      }

      id = R.id.txt_shirt_number;
      TextView txtShirtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtShirtNumber == null) {
        break missingId;
      }

      id = R.id.txt_position;
      TextView txtPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtPosition == null) {
        break missingId;
      }

      id = R.id.txt_points;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      id = R.id.img_team;
      ImageView imgTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam == null) {
        break missingId;
      }

      // img_player is checked last, so it is reported only when all nine earlier views were found.
      id = R.id.img_player;
      ImageView imgPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayer == null) {
        break missingId;
      }

      // Runs only after every check has passed. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new PointsScreenshotPlayerBinding((ConstraintLayout) rootView, txtPointsValue, imgLive, layoutEvents, txtFirstName, txtPlayerName, txtShirtNumber, txtPosition, txtPoints, imgTeam, imgPlayer);
    }
    // Example: if txt_points_value is absent, the first break fires, and the message holds that
    // id's full package:type/entry resource name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
