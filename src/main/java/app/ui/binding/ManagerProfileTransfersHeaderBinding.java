/*
 * Binds the transfers header of a manager profile: a RelativeLayout root holding a FrameLayout
 * placeholder for the header image and a transfers title text. The inflate overloads inflate
 * activity_manager_profile_transfers_header and pass its root to bind, which resolves the two ids
 * in order and builds the holder once both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_manager_profile_transfers_header as ManagerProfileTransfersActivity reads them.
 */
public final class ManagerProfileTransfersHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FrameLayout, so anything shown in it is added as child views; it has no image source of its
   * own.
   */
  @NonNull
  public final FrameLayout managerProfileHeaderImagePlaceholder;

  @NonNull
  public final TextView leagueHeaderTransfers;

  private ManagerProfileTransfersHeaderBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout managerProfileHeaderImagePlaceholder, @NonNull TextView leagueHeaderTransfers) {
    this.rootView = rootView;
    this.managerProfileHeaderImagePlaceholder = managerProfileHeaderImagePlaceholder;
    this.leagueHeaderTransfers = leagueHeaderTransfers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerProfileTransfersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerProfileTransfersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the return value is the header root itself; a true attachToParent then
    // adds it to parent with addView.
    View root = inflater.inflate(R.layout.activity_manager_profile_transfers_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerProfileTransfersHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.manager_profile_header_image_placeholder;
      FrameLayout managerProfileHeaderImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (managerProfileHeaderImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.league_header_transfers;
      TextView leagueHeaderTransfers = ViewBindings.findChildViewById(rootView, id);
      if (leagueHeaderTransfers == null) {
        break missingId;
      }

      return new ManagerProfileTransfersHeaderBinding((RelativeLayout) rootView, managerProfileHeaderImagePlaceholder, leagueHeaderTransfers);
    }
    // Only two ids are tried, so the message names manager_profile_header_image_placeholder, or
    // league_header_transfers if the placeholder was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
