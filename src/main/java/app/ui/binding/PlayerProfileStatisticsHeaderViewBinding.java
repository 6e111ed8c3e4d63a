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

/**
 * Holds the views of layout_player_profile_statistics_header_view as PlayerProfileStatisticsHeaderView reads them.
 */
public final class PlayerProfileStatisticsHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View defensiveItem;

  @NonNull
  public final View generalItem;

  @NonNull
  public final View offenseItem;

  @NonNull
  public final View teamItem;

  private PlayerProfileStatisticsHeaderViewBinding(@NonNull ConstraintLayout rootView, @NonNull View defensiveItem, @NonNull View generalItem, @NonNull View offenseItem, @NonNull View teamItem) {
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

  @NonNull
  public static PlayerProfileStatisticsHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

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
    missingId: {
      id = R.id.defensive_item;
      View defensiveItem = ViewBindings.findChildViewById(rootView, id);
      if (defensiveItem == null) {
        break missingId;
      }

      id = R.id.general_item;
      View generalItem = ViewBindings.findChildViewById(rootView, id);
      if (generalItem == null) {
        break missingId;
      }

      id = R.id.offense_item;
      View offenseItem = ViewBindings.findChildViewById(rootView, id);
      if (offenseItem == null) {
        break missingId;
      }

      id = R.id.team_item;
      View teamItem = ViewBindings.findChildViewById(rootView, id);
      if (teamItem == null) {
        break missingId;
      }

      return new PlayerProfileStatisticsHeaderViewBinding((ConstraintLayout) rootView, defensiveItem, generalItem, offenseItem, teamItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
