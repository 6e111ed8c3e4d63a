/*
 * Binds one row of the list_item_my_squad_player layout. It exposes the row's texts, status icons
 * and trend views, plus three nested bindings for included sub-layouts. inflate creates the row,
 * optionally adds it to a parent, and calls bind. bind resolves nineteen children in a fixed
 * order, wraps the three included views with their own bind methods, and throws on the first
 * absent id. The holder is built only after every lookup succeeds, so all its final fields are
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class MySquadPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView clubMarketValueTrend;

  @NonNull
  public final ImageView clubMarketValueTrendIcon;

  @NonNull
  public final ConstraintLayout clubMarketValueTrendLayout;

  /**
   * Built with PlayerPointsBinding from the view with id club_player_stats_layout. The field name
   * follows the id, not the binding type.
   */
  @NonNull
  public final PlayerPointsBinding clubPlayerStatsLayout;

  @NonNull
  public final TextView currentMarketValueText;

  @NonNull
  public final ImageView isOnTransfermarketImageView;

  @NonNull
  public final ImageView linedUpImageView;

  @NonNull
  public final TextView marketValue;

  @NonNull
  public final TextView marketValueGainLoss;

  @NonNull
  public final TextView marketValueTrend;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView offersCountTextView;

  @NonNull
  public final PlayerImageBinding playerImageCard;

  /**
   * Built with PlayerStatsBinding from the view with id player_points_layout. The field name
   * follows the id, not the binding type.
   */
  @NonNull
  public final PlayerStatsBinding playerPointsLayout;

  /**
   * Stored as the FrameLayout itself rather than wrapped in a nested binding.
   */
  @NonNull
  public final FrameLayout playerStatsLayout;

  @NonNull
  public final TextView positionTextView;

  @NonNull
  public final TextView profitValueTextView;

  /**
   * The same object as the private root; both come from the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView startingElevenImageView;

  @NonNull
  public final ImageView statusImageView;

  private MySquadPlayerBinding(@NonNull ConstraintLayout root,
      @NonNull TextView clubMarketValueTrend, @NonNull ImageView clubMarketValueTrendIcon,
      @NonNull ConstraintLayout clubMarketValueTrendLayout,
      @NonNull PlayerPointsBinding clubPlayerStatsLayout, @NonNull TextView currentMarketValueText,
      @NonNull ImageView isOnTransfermarketImageView, @NonNull ImageView linedUpImageView,
      @NonNull TextView marketValue, @NonNull TextView marketValueGainLoss,
      @NonNull TextView marketValueTrend, @NonNull TextView nameTextView,
      @NonNull TextView offersCountTextView, @NonNull PlayerImageBinding playerImageCard,
      @NonNull PlayerStatsBinding playerPointsLayout, @NonNull FrameLayout playerStatsLayout,
      @NonNull TextView positionTextView, @NonNull TextView profitValueTextView,
      @NonNull ConstraintLayout rootView, @NonNull ImageView startingElevenImageView,
      @NonNull ImageView statusImageView) {
    this.root = root;
    this.clubMarketValueTrend = clubMarketValueTrend;
    this.clubMarketValueTrendIcon = clubMarketValueTrendIcon;
    this.clubMarketValueTrendLayout = clubMarketValueTrendLayout;
    this.clubPlayerStatsLayout = clubPlayerStatsLayout;
    this.currentMarketValueText = currentMarketValueText;
    this.isOnTransfermarketImageView = isOnTransfermarketImageView;
    this.linedUpImageView = linedUpImageView;
    this.marketValue = marketValue;
    this.marketValueGainLoss = marketValueGainLoss;
    this.marketValueTrend = marketValueTrend;
    this.nameTextView = nameTextView;
    this.offersCountTextView = offersCountTextView;
    this.playerImageCard = playerImageCard;
    this.playerPointsLayout = playerPointsLayout;
    this.playerStatsLayout = playerStatsLayout;
    this.positionTextView = positionTextView;
    this.profitValueTextView = profitValueTextView;
    this.rootView = rootView;
    this.startingElevenImageView = startingElevenImageView;
    this.statusImageView = statusImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MySquadPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only supplies layout params, and
    // the optional add happens in the next step.
    View root = inflater.inflate(R.layout.list_item_my_squad_player, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySquadPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup. A break out of this block therefore leaves id on
    // the first child not found, and the later lookups are skipped.
    missingId: {
      id = R.id.club_player_market_value_trend;
      // The generic lookup result is cast implicitly on assignment. A child with this id that is
      // not a TextView throws ClassCastException instead of being reported as missing.
      TextView clubMarketValueTrend = ViewBindings.findChildViewById(rootView, id);
      if (clubMarketValueTrend == null) {
        break missingId;
      }

      id = R.id.club_player_market_value_trend_icon;
      ImageView clubMarketValueTrendIcon = ViewBindings.findChildViewById(rootView, id);
      if (clubMarketValueTrendIcon == null) {
        break missingId;
      }

      id = R.id.club_player_market_value_trend_layout;
      ConstraintLayout clubMarketValueTrendLayout = ViewBindings.findChildViewById(rootView, id);
      if (clubMarketValueTrendLayout == null) {
        break missingId;
      }

      id = R.id.club_player_stats_layout;
      // Looked up as a plain View because it is handed to PlayerPointsBinding.bind rather than
      // stored directly.
      View clubPlayerStatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (clubPlayerStatsLayout == null) {
        break missingId;
      }
      // This call is not guarded by the labeled block. Whatever the nested bind throws escapes
      // unchanged and does not become this method's missing-id message.
      PlayerPointsBinding binding_clubPlayerStatsLayout = PlayerPointsBinding.bind(clubPlayerStatsLayout);

      id = R.id.current_market_value_text_view;
      TextView currentMarketValueText = ViewBindings.findChildViewById(rootView, id);
      if (currentMarketValueText == null) {
        break missingId;
      }

      id = R.id.is_on_transfermarket_image_view;
      ImageView isOnTransfermarketImageView = ViewBindings.findChildViewById(rootView, id);
      if (isOnTransfermarketImageView == null) {
        break missingId;
      }

      id = R.id.lined_up_image_view;
      ImageView linedUpImageView = ViewBindings.findChildViewById(rootView, id);
      if (linedUpImageView == null) {
        break missingId;
      }

      id = R.id.market_value;
      TextView marketValue = ViewBindings.findChildViewById(rootView, id);
      if (marketValue == null) {
        break missingId;
      }

      id = R.id.market_value_gain_loss;
      TextView marketValueGainLoss = ViewBindings.findChildViewById(rootView, id);
      if (marketValueGainLoss == null) {
        break missingId;
      }

      id = R.id.market_value_trend;
      TextView marketValueTrend = ViewBindings.findChildViewById(rootView, id);
      if (marketValueTrend == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.offers_count_text_view;
      TextView offersCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (offersCountTextView == null) {
        break missingId;
      }

      id = R.id.player_image_card;
      // Fetched as a plain View and then wrapped by PlayerImageBinding.bind; an exception from
      // that call also escapes as is.
      View playerImageCard = ViewBindings.findChildViewById(rootView, id);
      if (playerImageCard == null) {
        break missingId;
      }
      PlayerImageBinding binding_playerImageCard = PlayerImageBinding.bind(playerImageCard);

      id = R.id.player_points_layout;
      // Wrapped by PlayerStatsBinding.bind below, even though the id reads player_points_layout.
      View playerPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerPointsLayout == null) {
        break missingId;
      }
      PlayerStatsBinding binding_playerPointsLayout = PlayerStatsBinding.bind(playerPointsLayout);

      id = R.id.player_stats_layout;
      FrameLayout playerStatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsLayout == null) {
        break missingId;
      }

      id = R.id.position_text_view;
      TextView positionTextView = ViewBindings.findChildViewById(rootView, id);
      if (positionTextView == null) {
        break missingId;
      }

      id = R.id.profit_value_text_view;
      TextView profitValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (profitValueTextView == null) {
        break missingId;
      }

      // This cast runs before the starting-eleven and status lookups. A root that is not a
      // ConstraintLayout throws ClassCastException even if those two children are also missing.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.starting_eleven_image_view;
      ImageView startingElevenImageView = ViewBindings.findChildViewById(rootView, id);
      if (startingElevenImageView == null) {
        break missingId;
      }

      id = R.id.status_image_view;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      // The cast rootView and rootView2 are the same object, so getRoot and the public rootView
      // field return one view.
      return new MySquadPlayerBinding((ConstraintLayout) rootView, clubMarketValueTrend,
          clubMarketValueTrendIcon, clubMarketValueTrendLayout, binding_clubPlayerStatsLayout,
          currentMarketValueText, isOnTransfermarketImageView, linedUpImageView, marketValue,
          marketValueGainLoss, marketValueTrend, nameTextView, offersCountTextView,
          binding_playerImageCard, binding_playerPointsLayout, playerStatsLayout, positionTextView,
          profitValueTextView, rootView2, startingElevenImageView, statusImageView);
    }
    // id still holds the failing lookup. For example, if offers_count_text_view is absent but the
    // eleven lookups before it succeed, the message ends in id/offers_count_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
