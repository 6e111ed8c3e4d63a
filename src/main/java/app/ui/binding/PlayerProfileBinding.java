/*
 * Wraps the activity_player_profile tree. inflate builds it, and bind locates eight descendants by
 * id, then stores them with the ConstraintLayout root. Three of them are the custom
 * PlayerProfileHeaderView, PlayerProfileMenu and PlayerProfileExpandableSlidePanel, which
 * inflation has already constructed by the time bind finds them. Lookups run in declaration order,
 * and the first missing one ends bind with a NullPointerException naming its id.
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
import com.jalnetix.bundesliga.ui.playerProfile.custom_view.PlayerProfileExpandableSlidePanel;
import com.jalnetix.bundesliga.ui.playerProfile.custom_view.PlayerProfileHeaderView;
import com.jalnetix.bundesliga.ui.playerProfile.custom_view.PlayerProfileMenu;

/**
 * Holds the views of activity_player_profile as PlayerProfileActivity reads them.
 */
public final class PlayerProfileBinding implements ViewBinding {
  /**
   * Private root reached only through getRoot; bind casts the inflated root to ConstraintLayout,
   * so the layout's top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonMore;

  /**
   * This field and the next two are typed as custom view classes, so bind's assignment throws
   * ClassCastException if the layout puts a different class under player_info_view, more_menu_view
   * or slide_panel.
   */
  @NonNull
  public final PlayerProfileHeaderView playerInfoView;

  @NonNull
  public final PlayerProfileMenu moreMenuView;

  @NonNull
  public final PlayerProfileExpandableSlidePanel slidePanel;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  /**
   * overlayView and headerView are plain View fields, so any view class under overlay_view or
   * header_view passes bind.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final View headerView;

  private PlayerProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonMore, @NonNull PlayerProfileHeaderView playerInfoView, @NonNull PlayerProfileMenu moreMenuView, @NonNull PlayerProfileExpandableSlidePanel slidePanel, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull View overlayView, @NonNull View headerView) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.playerInfoView = playerInfoView;
    this.moreMenuView = moreMenuView;
    this.slidePanel = slidePanel;
    this.backButton = backButton;
    this.titleText = titleText;
    this.overlayView = overlayView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off so the returned view is the layout root; when attachToParent is
    // true it is added to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_player_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so that a break leaves id pointing at the missing
    // view. For example, if button_more and player_info_view exist but more_menu_view does not,
    // the last five lookups are skipped and the exception names more_menu_view.
    missingId: {
      id = R.id.button_more;
      ImageView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.player_info_view;
      PlayerProfileHeaderView playerInfoView = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoView == null) {
        break missingId;
      }

      id = R.id.more_menu_view;
      PlayerProfileMenu moreMenuView = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuView == null) {
        break missingId;
      }

      id = R.id.slide_panel;
      PlayerProfileExpandableSlidePanel slidePanel = ViewBindings.findChildViewById(rootView, id);
      if (slidePanel == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      return new PlayerProfileBinding((ConstraintLayout) rootView, buttonMore, playerInfoView, moreMenuView, slidePanel, backButton, titleText, overlayView, headerView);
    }
    // Reached only by a break; converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
