/*
 * Inflates and binds a ConstraintLayout that holds four PlayerProfileStatisticsHeaderItem children
 * and gives each one a typed field. Control runs from inflate to bind to the private constructor.
 * bind checks defensive_item, general_item, offense_item and team_item in that order and throws,
 * naming the first one it cannot find, so a constructed binding never holds a null item.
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
import com.jalnetix.bundesliga.ui.playerProfile.custom_view.PlayerProfileStatisticsHeaderItem;

/**
 * Holds the views of layout_player_profile_statistics_header_view as PlayerProfileStatisticsHeaderView reads them.
 */
public final class PlayerProfileStatisticsHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four item fields share one custom type. bind's generic lookup casts on assignment, so a
   * view of another class under one of these ids throws ClassCastException in bind instead of the
   * missing-view error.
   */
  @NonNull
  public final PlayerProfileStatisticsHeaderItem defensiveItem;

  @NonNull
  public final PlayerProfileStatisticsHeaderItem generalItem;

  @NonNull
  public final PlayerProfileStatisticsHeaderItem offenseItem;

  @NonNull
  public final PlayerProfileStatisticsHeaderItem teamItem;

  /**
   * Private, so the null checks in bind cannot be bypassed. It stores the four items exactly as
   * bind found them.
   */
  private PlayerProfileStatisticsHeaderViewBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerProfileStatisticsHeaderItem defensiveItem, @NonNull PlayerProfileStatisticsHeaderItem generalItem, @NonNull PlayerProfileStatisticsHeaderItem offenseItem, @NonNull PlayerProfileStatisticsHeaderItem teamItem) {
    this.rootView = rootView;
    this.defensiveItem = defensiveItem;
    this.generalItem = generalItem;
    this.offenseItem = offenseItem;
    this.teamItem = teamItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container's layout params are applied and the caller must place
   * getRoot() itself.
   */
  @NonNull
  public static PlayerProfileStatisticsHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so that the inflater returns the layout root bind expects. When
   * attachToParent is true, parent must be non-null for the addView that follows.
   */
  @NonNull
  public static PlayerProfileStatisticsHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_player_profile_statistics_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileStatisticsHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a forward jump. A null result breaks out with id naming the view
    // just searched for, and the lines after the block turn that id into the error message.
    missingId: {
      id = R.id.defensive_item;
      PlayerProfileStatisticsHeaderItem defensiveItem = ViewBindings.findChildViewById(rootView, id);
      if (defensiveItem == null) {
        break missingId;
      }

      id = R.id.general_item;
      PlayerProfileStatisticsHeaderItem generalItem = ViewBindings.findChildViewById(rootView, id);
      if (generalItem == null) {
        break missingId;
      }

      id = R.id.offense_item;
      PlayerProfileStatisticsHeaderItem offenseItem = ViewBindings.findChildViewById(rootView, id);
      if (offenseItem == null) {
        break missingId;
      }

      id = R.id.team_item;
      PlayerProfileStatisticsHeaderItem teamItem = ViewBindings.findChildViewById(rootView, id);
      if (teamItem == null) {
        break missingId;
      }

      return new PlayerProfileStatisticsHeaderViewBinding((ConstraintLayout) rootView, defensiveItem, generalItem, offenseItem, teamItem);
    }
    // Example: if team_item is the only view missing, the three earlier lookups pass, id holds
    // R.id.team_item at the break, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
