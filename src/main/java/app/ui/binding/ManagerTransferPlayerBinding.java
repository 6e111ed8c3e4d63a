/*
 * Binds a transfer list-item layout made of four TextViews, an embedded player-image sub-layout,
 * and a root ConstraintLayout also exposed as container. bind finds the sub-layout's root view by
 * id and passes it to PlayerImageBinding.bind, so the nested binding's fields are reachable
 * through playerImageCard. Lookups run in a fixed order. The first absent id ends the labeled
 * block and is reported through a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ManagerTransferPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding rather than a plain view: the included layout's own children are
   * reached through this object, which bind builds from the view with id player_image_card.
   */
  @NonNull
  public final PlayerImageBinding playerImageCard;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerTransferAmount;

  @NonNull
  public final TextView playerTransferTextView;

  @NonNull
  public final TextView playerTransferTime;

  private ManagerTransferPlayerBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull PlayerImageBinding playerImageCard,
                                       @NonNull ConstraintLayout container,
                                       @NonNull TextView playerName,
                                       @NonNull TextView playerTransferAmount,
                                       @NonNull TextView playerTransferTextView,
                                       @NonNull TextView playerTransferTime) {
    this.rootView = rootView;
    this.playerImageCard = playerImageCard;
    this.container = container;
    this.playerName = playerName;
    this.playerTransferAmount = playerTransferAmount;
    this.playerTransferTextView = playerTransferTextView;
    this.playerTransferTime = playerTransferTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerTransferPlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_manager_transfers_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerTransferPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.player_image_card;
      // Found as a plain View, because only the nested bind call below resolves its children.
      View playerImageCard = ViewBindings.findChildViewById(rootView, id);
      if (playerImageCard == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the four text views are
      // checked. If one of those is then missing, this nested object is simply discarded along
      // with the rest.
      PlayerImageBinding binding_playerImageCard = PlayerImageBinding.bind(playerImageCard);

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.player_name_text_view;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_transfer_amount_text_view;
      TextView playerTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (playerTransferAmount == null) {
        break missingId;
      }

      id = R.id.player_transfer_text_view;
      TextView playerTransferTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerTransferTextView == null) {
        break missingId;
      }

      id = R.id.player_transfer_time_text_view;
      TextView playerTransferTime = ViewBindings.findChildViewById(rootView, id);
      if (playerTransferTime == null) {
        break missingId;
      }

      // The field names differ from the ids they came from: playerName holds
      // player_name_text_view, playerTransferAmount holds player_transfer_amount_text_view, and
      // playerTransferTime holds player_transfer_time_text_view.
      return new ManagerTransferPlayerBinding((ConstraintLayout) rootView, binding_playerImageCard,
          container, playerName, playerTransferAmount, playerTransferTextView, playerTransferTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
