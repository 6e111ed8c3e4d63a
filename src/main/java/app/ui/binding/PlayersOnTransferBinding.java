/*
 * Wraps the players-on-transfer screen, whose root is a CoordinatorLayout, in fifteen typed
 * fields. They cover a collapsible app bar, a motion toolbar, three radio buttons, a custom radio
 * group, horizontal and nested scroll views, a RecyclerView, a no-results text, an add image, a
 * divider and a ViewStub. inflate builds the view tree and hands it to bind. bind resolves
 * fourteen ids under the root and reuses the root itself for the root field before calling the
 * private constructor, so getRoot and the public root field return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.ConstraintRadioGroup;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;

public final class PlayersOnTransferBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addPlayersImageView;

  @NonNull
  public final CollapsibleAppBarLayout appBarLayout;

  @NonNull
  public final RadioButton buyPlayers;

  @NonNull
  public final View dividerView;

  @NonNull
  public final MotionToolbarLayout motionLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noResultsMessage;

  @NonNull
  public final RadioButton playerBids;

  /**
   * Public alias of the root: bind stores the same cast rootView here, so root and getRoot() are
   * identical.
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Field names here do not all follow the ids. This list is found under players_on_transfer_list,
   * scrollView under position_sorting_group_scroll_view, and transferSortingTypes under
   * transfer_sorting_group. Changing an id in the layout means changing the matching lookup in
   * bind.
   */
  @NonNull
  public final RecyclerView rvTransferPlayers;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Holds the ViewStub itself. A ViewStub removes itself from its parent when inflated, so after
   * that this reference no longer points at a view in the hierarchy.
   */
  @NonNull
  public final ViewStub setPushNotificationsContainer;

  @NonNull
  public final RadioButton sellPlayers;

  @NonNull
  public final TextView transferPlayerTitle;

  @NonNull
  public final ConstraintRadioGroup transferSortingTypes;

  private PlayersOnTransferBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView addPlayersImageView, @NonNull CollapsibleAppBarLayout appBarLayout,
      @NonNull RadioButton buyPlayers, @NonNull View dividerView,
      @NonNull MotionToolbarLayout motionLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView noResultsMessage, @NonNull RadioButton playerBids,
      @NonNull CoordinatorLayout root, @NonNull RecyclerView rvTransferPlayers,
      @NonNull HorizontalScrollView scrollView,
      @NonNull ViewStub setPushNotificationsContainer, @NonNull RadioButton sellPlayers,
      @NonNull TextView transferPlayerTitle,
      @NonNull ConstraintRadioGroup transferSortingTypes) {
    this.rootView = rootView;
    this.addPlayersImageView = addPlayersImageView;
    this.appBarLayout = appBarLayout;
    this.buyPlayers = buyPlayers;
    this.dividerView = dividerView;
    this.motionLayout = motionLayout;
    this.nestedScrollView = nestedScrollView;
    this.noResultsMessage = noResultsMessage;
    this.playerBids = playerBids;
    this.root = root;
    this.rvTransferPlayers = rvTransferPlayers;
    this.scrollView = scrollView;
    this.setPushNotificationsContainer = setPushNotificationsContainer;
    this.sellPlayers = sellPlayers;
    this.transferPlayerTitle = transferPlayerTitle;
    this.transferSortingTypes = transferSortingTypes;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayersOnTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout parameters. When attachToParent is set, the root is
    // added afterwards so that bind still receives the CoordinatorLayout itself.
    View root = inflater.inflate(R.layout.fragment_players_on_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout. The app bar, motion toolbar and sorting group must be
   * instances of their custom classes, or subclasses of them, under their ids, or the generic
   * lookup throws ClassCastException at assignment.
   */
  @NonNull
  public static PlayersOnTransferBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The fourteen lookups run in alphabetical order of id name. If a layout lacks both
    // sell_players and transfer_sorting_group, eleven lookups succeed, the twelfth breaks at
    // sell_players, and only that id is reported.
    missingId: {
      id = R.id.add_players_image_view;
      ImageView addPlayersImageView = ViewBindings.findChildViewById(rootView, id);
      if (addPlayersImageView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      CollapsibleAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buy_players;
      RadioButton buyPlayers = ViewBindings.findChildViewById(rootView, id);
      if (buyPlayers == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionToolbarLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.no_results_message;
      TextView noResultsMessage = ViewBindings.findChildViewById(rootView, id);
      if (noResultsMessage == null) {
        break missingId;
      }

      id = R.id.player_bids;
      RadioButton playerBids = ViewBindings.findChildViewById(rootView, id);
      if (playerBids == null) {
        break missingId;
      }

      // This cast sits between lookups but does not change id, so it never affects which name a
      // missing-view message reports. A root that is not a CoordinatorLayout fails here with
      // ClassCastException once the first eight lookups have passed.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.players_on_transfer_list;
      RecyclerView rvTransferPlayers = ViewBindings.findChildViewById(rootView, id);
      if (rvTransferPlayers == null) {
        break missingId;
      }

      id = R.id.position_sorting_group_scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.push_notifications_layout;
      ViewStub setPushNotificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (setPushNotificationsContainer == null) {
        break missingId;
      }

      id = R.id.sell_players;
      RadioButton sellPlayers = ViewBindings.findChildViewById(rootView, id);
      if (sellPlayers == null) {
        break missingId;
      }

      id = R.id.transfer_players_title_text_view;
      TextView transferPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferPlayerTitle == null) {
        break missingId;
      }

      id = R.id.transfer_sorting_group;
      ConstraintRadioGroup transferSortingTypes = ViewBindings.findChildViewById(rootView, id);
      if (transferSortingTypes == null) {
        break missingId;
      }

      // rootView is cast again for the private rootView field, giving the same object as the root
      // argument.
      return new PlayersOnTransferBinding((CoordinatorLayout) rootView, addPlayersImageView,
          appBarLayout, buyPlayers, dividerView, motionLayout, nestedScrollView, noResultsMessage,
          playerBids, root, rvTransferPlayers, scrollView, setPushNotificationsContainer,
          sellPlayers, transferPlayerTitle, transferSortingTypes);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
