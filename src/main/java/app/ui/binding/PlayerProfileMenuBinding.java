/*
 * Wraps a layout_player_profile_menu tree. inflate builds it, and bind looks up
 * add_remove_scout_list_layout, a LinearLayout, and scout_button_text, a TextView, below the
 * ConstraintLayout root. Both are required, and the first one missing ends bind with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_player_profile_menu as PlayerProfileMenu reads them.
 */
public final class PlayerProfileMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The LinearLayout and the TextView are separate lookups from the root, so bind does not check
   * whether the text sits inside the layout.
   */
  @NonNull
  public final LinearLayout addRemoveScoutListLayout;

  @NonNull
  public final TextView scoutButtonText;

  private PlayerProfileMenuBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addRemoveScoutListLayout, @NonNull TextView scoutButtonText) {
    this.rootView = rootView;
    this.addRemoveScoutListLayout = addRemoveScoutListLayout;
    this.scoutButtonText = scoutButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root; with attachToParent true the root
    // is added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_player_profile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_remove_scout_list_layout;
      LinearLayout addRemoveScoutListLayout = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveScoutListLayout == null) {
        break missingId;
      }

      id = R.id.scout_button_text;
      TextView scoutButtonText = ViewBindings.findChildViewById(rootView, id);
      if (scoutButtonText == null) {
        break missingId;
      }

      return new PlayerProfileMenuBinding((ConstraintLayout) rootView, addRemoveScoutListLayout, scoutButtonText);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
