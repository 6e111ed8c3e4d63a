/*
 * Binds the statistics header, whose four ManagerPlayerStatisticsHeaderItem custom views sit in
 * the goalkeeper, defense, midfield and forward fields. The inflate overloads inflate
 * layout_manager_player_statistics_header and hand the root to bind, which looks the four items up
 * in that order and builds the holder. A missing item aborts bind with an exception naming its id,
 * so every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.managerProfile.misc.ManagerPlayerStatisticsHeaderItem;

/**
 * Holds the views of layout_manager_player_statistics_header as ManagerPlayerStatisticsHeaderView reads them.
 */
public final class ManagerPlayerStatisticsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four item fields share one custom type; they differ only in which id bind resolves for
   * them.
   */
  @NonNull
  public final ManagerPlayerStatisticsHeaderItem goalKeeperItem;

  @NonNull
  public final ManagerPlayerStatisticsHeaderItem defenseItem;

  @NonNull
  public final ManagerPlayerStatisticsHeaderItem midfieldItem;

  @NonNull
  public final ManagerPlayerStatisticsHeaderItem forwardItem;

  private ManagerPlayerStatisticsHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ManagerPlayerStatisticsHeaderItem goalKeeperItem, @NonNull ManagerPlayerStatisticsHeaderItem defenseItem, @NonNull ManagerPlayerStatisticsHeaderItem midfieldItem, @NonNull ManagerPlayerStatisticsHeaderItem forwardItem) {
    this.rootView = rootView;
    this.goalKeeperItem = goalKeeperItem;
    this.defenseItem = defenseItem;
    this.midfieldItem = midfieldItem;
    this.forwardItem = forwardItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerPlayerStatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerPlayerStatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added to parent only when attachToParent is true;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_manager_player_statistics_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerPlayerStatisticsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.goal_keeper_item;
      // The lookup result is cast to the declared type through generic inference, so an element
      // with this id that is not a ManagerPlayerStatisticsHeaderItem throws ClassCastException
      // here instead of returning null.
      ManagerPlayerStatisticsHeaderItem goalKeeperItem = ViewBindings.findChildViewById(rootView, id);
      if (goalKeeperItem == null) {
        break missingId;
      }

      id = R.id.defense_item;
      ManagerPlayerStatisticsHeaderItem defenseItem = ViewBindings.findChildViewById(rootView, id);
      if (defenseItem == null) {
        break missingId;
      }

      id = R.id.midfield_item;
      ManagerPlayerStatisticsHeaderItem midfieldItem = ViewBindings.findChildViewById(rootView, id);
      if (midfieldItem == null) {
        break missingId;
      }

      id = R.id.forward_item;
      ManagerPlayerStatisticsHeaderItem forwardItem = ViewBindings.findChildViewById(rootView, id);
      if (forwardItem == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the root must be a ConstraintLayout
      // for the cast to hold.
      return new ManagerPlayerStatisticsHeaderBinding((ConstraintLayout) rootView, goalKeeperItem, defenseItem, midfieldItem, forwardItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
