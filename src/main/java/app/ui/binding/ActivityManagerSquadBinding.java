/*
 * Gives typed access to the ten views of the activity_manager_squad layout: the back and share
 * buttons, the squad RecyclerView, the manager name and image, the placement, points, value and
 * value label TextViews, and the empty_container FrameLayout. inflate creates the tree and bind
 * searches it for each id in turn. bind either returns a fully populated holder or throws. Every
 * public field is final and non-null once construction succeeds, so callers need no null checks on
 * them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_manager_squad as ManagerSquadActivity reads them.
 */
public final class ActivityManagerSquadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final RecyclerView squadList;

  @NonNull
  public final TextView managerName;

  @NonNull
  public final ImageView managerImage;

  @NonNull
  public final TextView placement;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final FrameLayout emptyContainer;

  private ActivityManagerSquadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ImageView shareButton, @NonNull RecyclerView squadList, @NonNull TextView managerName, @NonNull ImageView managerImage, @NonNull TextView placement, @NonNull TextView points, @NonNull TextView value, @NonNull TextView valueLabel, @NonNull FrameLayout emptyContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.squadList = squadList;
    this.managerName = managerName;
    this.managerImage = managerImage;
    this.placement = placement;
    this.points = points;
    this.value = value;
    this.valueLabel = valueLabel;
    this.emptyContainer = emptyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment; placing getRoot() on screen is left
   * to the caller.
   */
  @NonNull
  public static ActivityManagerSquadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerSquadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps inflate's return value equal to the
    // layout root, which bind needs. With true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_manager_squad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerSquadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. id is overwritten before each one
    // so the exit point knows which lookup failed. For example, if squad_list is absent, id equals
    // R.id.squad_list when the break happens, and the seven later ids are never searched.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.squad_list;
      RecyclerView squadList = ViewBindings.findChildViewById(rootView, id);
      if (squadList == null) {
        break missingId;
      }

      id = R.id.manager_name;
      TextView managerName = ViewBindings.findChildViewById(rootView, id);
      if (managerName == null) {
        break missingId;
      }

      id = R.id.manager_image;
      ImageView managerImage = ViewBindings.findChildViewById(rootView, id);
      if (managerImage == null) {
        break missingId;
      }

      id = R.id.placement;
      TextView placement = ViewBindings.findChildViewById(rootView, id);
      if (placement == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.value_label;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException rather than the missing-view error.
      return new ActivityManagerSquadBinding((ConstraintLayout) rootView, backButton, shareButton, squadList, managerName, managerImage, placement, points, value, valueLabel, emptyContainer);
    }
    // Only reached through a break; getResourceName turns the numeric id into its full resource
    // name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
