/*
 * Wraps the paywall screen: an upgrade control, a back icon, and a nested bottom sheet bound by
 * its own sheet binding. inflate creates the layout and forwards the root to bind. bind finds the
 * sheet first and binds it through LigaInsiderPaywallSheetBinding.bind, then resolves the upgrade
 * and back views. Any missing view ends in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_liga_insider_paywall as LigaInsiderPaywallActivity reads them.
 */
public final class LigaInsiderPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, so the sheet's title and options are reached through this
   * field.
   */
  @NonNull
  public final LigaInsiderPaywallSheetBinding bottomSheet;

  @NonNull
  public final TextView upgradeButton;

  @NonNull
  public final ImageView backButton;

  private LigaInsiderPaywallBinding(@NonNull ConstraintLayout rootView, @NonNull LigaInsiderPaywallSheetBinding bottomSheet, @NonNull TextView upgradeButton, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.upgradeButton = upgradeButton;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LigaInsiderPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no container: no parent layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LigaInsiderPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below is what attaches, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_liga_insider_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LigaInsiderPaywallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      // Found as a plain View, since only its root is needed here; its children are resolved by
      // the sheet binding.
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // If a child inside the sheet is absent, the sheet binding throws its own
      // NullPointerException, so the failure path below is never reached for it. The sheet root
      // must also be a LinearLayout for that binding's cast.
      LigaInsiderPaywallSheetBinding binding_bottomSheet = LigaInsiderPaywallSheetBinding.bind(bottomSheet);

      id = R.id.upgrade_button;
      TextView upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Reached once the sheet binding exists and both remaining views were found; the root must
      // be a ConstraintLayout.
      return new LigaInsiderPaywallBinding((ConstraintLayout) rootView, binding_bottomSheet, upgradeButton, backButton);
    }
    // Only breaks for bottom_sheet, upgrade_button or back_button lead here; id names whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
