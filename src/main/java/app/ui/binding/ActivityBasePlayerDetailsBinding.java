/*
 * Gives typed access to 26 views of a details layout whose top view is a ConstraintLayout: nine
 * TextViews, seven ImageViews, three LinearLayouts and single instances of other view classes.
 * Both inflate overloads end in bind, and bind can also take an already inflated tree. bind
 * performs one id lookup per field in declaration order and stops with a NullPointerException at
 * the first absent view. As a result, an instance is only ever built with every field set. The
 * class itself holds no state beyond these references and never changes them after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_base_player_details as BasePlayerDetailsActivity reads them.
 */
public final class ActivityBasePlayerDetailsBinding implements ViewBinding {
  /**
   * Top of the tree that all 26 fields point into; getRoot is its only outlet.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playerNameText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout playerInfoLayout;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as TextView, so only TextView members are reachable without a cast. Any TextView
   * subclass the layout declares under comment_input still passes the lookup.
   */
  @NonNull
  public final TextView commentInput;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final LinearLayout sellerContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView shirtNumberText;

  @NonNull
  public final TextView buyerName;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView sendCommentButton;

  /**
   * Typed as plain View, so any view class under header_background satisfies the lookup, and the
   * assignment in bind cannot fail on type.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final LinearLayout buyerContainer;

  @NonNull
  public final TextView transferPriceText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final ImageView sellerImage;

  @NonNull
  public final TextView sellerName;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView transferIcon;

  @NonNull
  public final ImageView buyerImage;

  /**
   * Private, and bind calls it only after all 26 lookups have found their views. The parameters
   * run in the same order as the fields and are stored one to one.
   */
  private ActivityBasePlayerDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView playerNameText, @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout playerInfoLayout, @NonNull ImageView playerImage, @NonNull NestedScrollView scrollView, @NonNull AppBarLayout appBarLayout, @NonNull TextView commentInput, @NonNull FrameLayout playerContainer, @NonNull RecyclerView commentsList, @NonNull ImageView backButton, @NonNull TextView detailsText, @NonNull LinearLayout sellerContainer, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView shirtNumberText, @NonNull TextView buyerName, @NonNull TextView infoText, @NonNull ImageView sendCommentButton, @NonNull View headerBackground, @NonNull LinearLayout buyerContainer, @NonNull TextView transferPriceText, @NonNull TextView positionText, @NonNull ImageView sellerImage, @NonNull TextView sellerName, @NonNull ImageView background, @NonNull ImageView transferIcon, @NonNull ImageView buyerImage) {
    this.rootView = rootView;
    this.playerNameText = playerNameText;
    this.refreshLayout = refreshLayout;
    this.playerInfoLayout = playerInfoLayout;
    this.playerImage = playerImage;
    this.scrollView = scrollView;
    this.appBarLayout = appBarLayout;
    this.commentInput = commentInput;
    this.playerContainer = playerContainer;
    this.commentsList = commentsList;
    this.backButton = backButton;
    this.detailsText = detailsText;
    this.sellerContainer = sellerContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.shirtNumberText = shirtNumberText;
    this.buyerName = buyerName;
    this.infoText = infoText;
    this.sendCommentButton = sendCommentButton;
    this.headerBackground = headerBackground;
    this.buyerContainer = buyerContainer;
    this.transferPriceText = transferPriceText;
    this.positionText = positionText;
    this.sellerImage = sellerImage;
    this.sellerName = sellerName;
    this.background = background;
    this.transferIcon = transferIcon;
    this.buyerImage = buyerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, the ancestor of every view held in the fields.
    return rootView;
  }

  @NonNull
  public static ActivityBasePlayerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The root's layout_
    // attributes are then not turned into layout params until the caller adds the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasePlayerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. The parent, when given, only supplies layout params, and the
    // manual addView below attaches it, so the view handed to bind is the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_base_player_details, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasePlayerDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves the block with id still holding the id that failed. This is why
    // id is assigned on its own line before each lookup.
    missingId: {
      id = R.id.player_name_text;
      TextView playerNameText = ViewBindings.findChildViewById(rootView, id);
      if (playerNameText == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.player_info_layout;
      LinearLayout playerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoLayout == null) {
        break missingId;
      }

      id = R.id.player_image;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.comment_input;
      TextView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.comments_list;
      RecyclerView commentsList = ViewBindings.findChildViewById(rootView, id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.seller_container;
      LinearLayout sellerContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellerContainer == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.shirt_number_text;
      TextView shirtNumberText = ViewBindings.findChildViewById(rootView, id);
      if (shirtNumberText == null) {
        break missingId;
      }

      id = R.id.buyer_name;
      TextView buyerName = ViewBindings.findChildViewById(rootView, id);
      if (buyerName == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.send_comment_button;
      ImageView sendCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentButton == null) {
        break missingId;
      }

      id = R.id.header_background;
      // The only lookup into a plain View, so here only absence, never the view's class, can end
      // the search.
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.buyer_container;
      LinearLayout buyerContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyerContainer == null) {
        break missingId;
      }

      id = R.id.transfer_price_text;
      TextView transferPriceText = ViewBindings.findChildViewById(rootView, id);
      if (transferPriceText == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.seller_image;
      ImageView sellerImage = ViewBindings.findChildViewById(rootView, id);
      if (sellerImage == null) {
        break missingId;
      }

      id = R.id.seller_name;
      TextView sellerName = ViewBindings.findChildViewById(rootView, id);
      if (sellerName == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.transfer_icon;
      ImageView transferIcon = ViewBindings.findChildViewById(rootView, id);
      if (transferIcon == null) {
        break missingId;
      }

      id = R.id.buyer_image;
      ImageView buyerImage = ViewBindings.findChildViewById(rootView, id);
      if (buyerImage == null) {
        break missingId;
      }

      // Nine arguments are TextViews and seven are ImageViews. Swapping two of the same type would
      // still compile but put views into the wrong fields, so this order must match the
      // constructor's parameters. The cast to ConstraintLayout throws ClassCastException if the
      // root is any other class.
      return new ActivityBasePlayerDetailsBinding((ConstraintLayout) rootView, playerNameText, refreshLayout, playerInfoLayout, playerImage, scrollView, appBarLayout, commentInput, playerContainer, commentsList, backButton, detailsText, sellerContainer, collapsingToolbar, shirtNumberText, buyerName, infoText, sendCommentButton, headerBackground, buyerContainer, transferPriceText, positionText, sellerImage, sellerName, background, transferIcon, buyerImage);
    }
    // Only the first missing view is named. With player_name_text present but refresh_layout and
    // buyer_image both absent, the search stops at the second lookup, and the message ends in
    // id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
