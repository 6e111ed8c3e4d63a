/*
 * Wraps the paywall bottom sheet and exposes its title and two option texts as typed fields. It
 * can be inflated on its own through inflate or bound from an existing root through bind.
 * LigaInsiderPaywallBinding uses the latter for the sheet it finds inside the paywall screen. bind
 * checks the three IDs in order and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_liga_insider_paywall_sheet: the bottom sheet of the Liga Insider paywall with its upgrade and all-plans options.
 */
public final class LigaInsiderPaywallSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView upgradeSubscriptionButton;

  @NonNull
  public final TextView showAllPlansOption;

  /**
   * Private, so instances come from bind after all three texts were found.
   */
  private LigaInsiderPaywallSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView upgradeSubscriptionButton, @NonNull TextView showAllPlansOption) {
    this.rootView = rootView;
    this.title = title;
    this.upgradeSubscriptionButton = upgradeSubscriptionButton;
    this.showAllPlansOption = showAllPlansOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LigaInsiderPaywallSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the sheet root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LigaInsiderPaywallSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is done below and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_liga_insider_paywall_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LigaInsiderPaywallSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched below rootView; when called from the paywall binding, rootView is the sheet view
      // found there, so only the sheet's subtree is searched.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upgrade_subscription_button;
      TextView upgradeSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.show_all_plans_option;
      TextView showAllPlansOption = ViewBindings.findChildViewById(rootView, id);
      if (showAllPlansOption == null) {
        break missingId;
      }

      // The sheet root must be a LinearLayout for this cast; a different root type fails with a
      // ClassCastException.
      return new LigaInsiderPaywallSheetBinding((LinearLayout) rootView, title, upgradeSubscriptionButton, showAllPlansOption);
    }
    // Thrown straight to the caller, including the paywall binding's bind, with the resource name
    // of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
