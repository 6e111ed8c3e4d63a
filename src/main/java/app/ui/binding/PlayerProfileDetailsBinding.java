/*
 * Gathers typed references to every view of a large screen layout, so callers don't repeat id
 * lookups. inflate produces the root detached, optionally adds it to parent, and passes it to
 * bind; bind also accepts a root inflated elsewhere. bind checks the 31 required ids one after
 * another and stops at the first one that is absent, throwing a NullPointerException that names
 * it. Only when all are found does it construct the object through the private constructor. Every
 * public field is final, assigned once, and never null on a built binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A binding-class for the activity_player_profile_details.xml file.
 */
public final class PlayerProfileDetailsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the root passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found as an AppBarLayout; a view with this id but of any other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppBarLayout ablHeader;

  @NonNull
  public final CardView adCardView;

  @NonNull
  public final ImageButton adCloseButton;

  @NonNull
  public final TextView adCloseTextView;

  /**
   * Typed only as View: bind applies no cast here, so whatever class the layout uses for this id
   * is accepted.
   */
  @NonNull
  public final View bottomNavigationTopDivider;

  /**
   * Expected to be a CollapsingToolbarLayout; bind checks only that the id is found under the
   * root, not where it sits in the hierarchy.
   */
  @NonNull
  public final CollapsingToolbarLayout ctbHeader;

  @NonNull
  public final ConstraintLayout detailsLayout;

  /**
   * iconBack and iconBackToolbar are distinct ImageViews with separate ids, and bind requires both
   * to exist at the same time.
   */
  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconBackToolbar;

  /**
   * Looked up separately from layoutInterstitialAdParent; bind does not verify that one contains
   * the other.
   */
  @NonNull
  public final FrameLayout layoutInterstitialAdContainer;

  @NonNull
  public final ConstraintLayout layoutInterstitialAdParent;

  /**
   * A ViewStub can be inflated only once: ViewStub.inflate replaces the stub in the hierarchy, and
   * this field keeps pointing at the detached stub afterwards, so a second inflate through it
   * throws IllegalStateException.
   */
  @NonNull
  public final ViewStub placeBidForPlayerLayout;

  @NonNull
  public final ImageView playerClubImage;

  @NonNull
  public final ImageView playerImageGradient;

  @NonNull
  public final TextView playerName;

  /**
   * CircleImageView comes from the imported library, so the layout must use that class, or a
   * subclass, for this id, or the cast fails.
   */
  @NonNull
  public final CircleImageView playerOwnerImage;

  @NonNull
  public final FrameLayout playerOwnerImageLayout;

  /**
   * Holds only the navigation view itself; its menu items are not resolved by this binding.
   */
  @NonNull
  public final BottomNavigationView playerProfileBottomNavigationView;

  @NonNull
  public final LinearLayout playerProfileContainer;

  @NonNull
  public final TextView playerProfileFirstName;

  @NonNull
  public final TextView playerProfileName;

  @NonNull
  public final ImageView playerProfilePlayerImage;

  @NonNull
  public final ConstraintLayout playerProfilePlayerImageCard;

  @NonNull
  public final TextView playerProfilePosition;

  /**
   * A scroll container found below the root, distinct from the ConstraintLayout root.
   */
  @NonNull
  public final NestedScrollView playerProfileScrollContainer;

  @NonNull
  public final TextView playerProfileShirtNumber;

  @NonNull
  public final ImageView playerProfileStatusIcon;

  /**
   * Declared as TextView, so a Button in the layout also passes the cast, since Button extends
   * TextView.
   */
  @NonNull
  public final TextView playerScoutButton;

  /**
   * Another uncast View, like toolbarSeparator and bottomNavigationTopDivider; only its presence
   * is checked.
   */
  @NonNull
  public final View separatorScoutClub;

  @NonNull
  public final TextView teamNameTextView;

  @NonNull
  public final View toolbarSeparator;

  /**
   * The argument order must match the call in bind exactly. Many parameters share a type, so a
   * swapped pair of TextViews or ImageViews would still compile and store the views in the wrong
   * fields.
   */
  private PlayerProfileDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablHeader, @NonNull CardView adCardView,
      @NonNull ImageButton adCloseButton, @NonNull TextView adCloseTextView,
      @NonNull View bottomNavigationTopDivider, @NonNull CollapsingToolbarLayout ctbHeader,
      @NonNull ConstraintLayout detailsLayout, @NonNull ImageView iconBack,
      @NonNull ImageView iconBackToolbar, @NonNull FrameLayout layoutInterstitialAdContainer,
      @NonNull ConstraintLayout layoutInterstitialAdParent,
      @NonNull ViewStub placeBidForPlayerLayout, @NonNull ImageView playerClubImage,
      @NonNull ImageView playerImageGradient, @NonNull TextView playerName,
      @NonNull CircleImageView playerOwnerImage, @NonNull FrameLayout playerOwnerImageLayout,
      @NonNull BottomNavigationView playerProfileBottomNavigationView,
      @NonNull LinearLayout playerProfileContainer, @NonNull TextView playerProfileFirstName,
      @NonNull TextView playerProfileName, @NonNull ImageView playerProfilePlayerImage,
      @NonNull ConstraintLayout playerProfilePlayerImageCard,
      @NonNull TextView playerProfilePosition,
      @NonNull NestedScrollView playerProfileScrollContainer,
      @NonNull TextView playerProfileShirtNumber, @NonNull ImageView playerProfileStatusIcon,
      @NonNull TextView playerScoutButton, @NonNull View separatorScoutClub,
      @NonNull TextView teamNameTextView, @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.ablHeader = ablHeader;
    this.adCardView = adCardView;
    this.adCloseButton = adCloseButton;
    this.adCloseTextView = adCloseTextView;
    this.bottomNavigationTopDivider = bottomNavigationTopDivider;
    this.ctbHeader = ctbHeader;
    this.detailsLayout = detailsLayout;
    this.iconBack = iconBack;
    this.iconBackToolbar = iconBackToolbar;
    this.layoutInterstitialAdContainer = layoutInterstitialAdContainer;
    this.layoutInterstitialAdParent = layoutInterstitialAdParent;
    this.placeBidForPlayerLayout = placeBidForPlayerLayout;
    this.playerClubImage = playerClubImage;
    this.playerImageGradient = playerImageGradient;
    this.playerName = playerName;
    this.playerOwnerImage = playerOwnerImage;
    this.playerOwnerImageLayout = playerOwnerImageLayout;
    this.playerProfileBottomNavigationView = playerProfileBottomNavigationView;
    this.playerProfileContainer = playerProfileContainer;
    this.playerProfileFirstName = playerProfileFirstName;
    this.playerProfileName = playerProfileName;
    this.playerProfilePlayerImage = playerProfilePlayerImage;
    this.playerProfilePlayerImageCard = playerProfilePlayerImageCard;
    this.playerProfilePosition = playerProfilePosition;
    this.playerProfileScrollContainer = playerProfileScrollContainer;
    this.playerProfileShirtNumber = playerProfileShirtNumber;
    this.playerProfileStatusIcon = playerProfileStatusIcon;
    this.playerScoutButton = playerScoutButton;
    this.separatorScoutClub = separatorScoutClub;
    this.teamNameTextView = teamNameTextView;
    this.toolbarSeparator = toolbarSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is its root; a true attachToParent
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_player_profile_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be named in the exception.
    int id;
    // Checks run in the order the fields are declared. The first absent id leaves this block with
    // id still set to it, so the views after it are not looked up.
    missingId: {
      id = R.id.abl_header;
      AppBarLayout ablHeader = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (ablHeader == null) {
        break missingId;
      }

      id = R.id.ad_card_view;
      CardView adCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (adCardView == null) {
        break missingId;
      }

      id = R.id.ad_close_button;
      ImageButton adCloseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      // The cast accepts only an ImageButton or a subclass; a plain ImageView with this id fails
      // with ClassCastException.
      if (adCloseButton == null) {
        break missingId;
      }

      id = R.id.ad_close_text_view;
      TextView adCloseTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adCloseTextView == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_top_divider;
      // The result is kept as View, so this check can fail only when the view is absent, never
      // because of its type.
      View bottomNavigationTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationTopDivider == null) {
        break missingId;
      }

      id = R.id.ctb_header;
      CollapsingToolbarLayout ctbHeader = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.details_layout;
      ConstraintLayout detailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_back_toolbar;
      ImageView iconBackToolbar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconBackToolbar == null) {
        break missingId;
      }

      id = R.id.layout_interstitial_ad_container;
      FrameLayout layoutInterstitialAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInterstitialAdContainer == null) {
        break missingId;
      }

      id = R.id.layout_interstitial_ad_parent;
      ConstraintLayout layoutInterstitialAdParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInterstitialAdParent == null) {
        break missingId;
      }

      id = R.id.place_bid_for_player_layout;
      // The stub is found only while it is still in the hierarchy; after ViewStub.inflate has
      // replaced it, this id matches only if the inflated view carries it.
      ViewStub placeBidForPlayerLayout = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (placeBidForPlayerLayout == null) {
        break missingId;
      }

      id = R.id.player_club_image;
      ImageView playerClubImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerClubImage == null) {
        break missingId;
      }

      id = R.id.player_image_gradient;
      ImageView playerImageGradient = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerImageGradient == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_owner_image;
      CircleImageView playerOwnerImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerOwnerImage == null) {
        break missingId;
      }

      id = R.id.player_owner_image_layout;
      FrameLayout playerOwnerImageLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerOwnerImageLayout == null) {
        break missingId;
      }

      id = R.id.player_profile_bottom_navigation_view;
      // BottomNavigationView comes from the Material Components library; the layout must use this
      // class or a subclass for the cast to succeed.
      BottomNavigationView playerProfileBottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (playerProfileBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.player_profile_container;
      LinearLayout playerProfileContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerProfileContainer == null) {
        break missingId;
      }

      id = R.id.player_profile_first_name;
      TextView playerProfileFirstName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerProfileFirstName == null) {
        break missingId;
      }

      id = R.id.player_profile_name;
      TextView playerProfileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerProfileName == null) {
        break missingId;
      }

      id = R.id.player_profile_player_image;
      ImageView playerProfilePlayerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerProfilePlayerImage == null) {
        break missingId;
      }

      id = R.id.player_profile_player_image_card;
      ConstraintLayout playerProfilePlayerImageCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerProfilePlayerImageCard == null) {
        break missingId;
      }

      id = R.id.player_profile_position;
      TextView playerProfilePosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerProfilePosition == null) {
        break missingId;
      }

      id = R.id.player_profile_scroll_container;
      // Found as a descendant of the root, not as the root itself; the root stays a
      // ConstraintLayout.
      NestedScrollView playerProfileScrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (playerProfileScrollContainer == null) {
        break missingId;
      }

      id = R.id.player_profile_shirt_number;
      TextView playerProfileShirtNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerProfileShirtNumber == null) {
        break missingId;
      }

      id = R.id.player_profile_status_icon;
      ImageView playerProfileStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerProfileStatusIcon == null) {
        break missingId;
      }

      id = R.id.player_scout_button;
      TextView playerScoutButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerScoutButton == null) {
        break missingId;
      }

      id = R.id.separator_scout_club;
      View separatorScoutClub = ViewBindings.findChildViewById(rootView, id);
      if (separatorScoutClub == null) {
        break missingId;
      }

      id = R.id.team_name_text_view;
      TextView teamNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teamNameTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point; the final cast of the root to
      // ConstraintLayout can still throw ClassCastException.
      return new PlayerProfileDetailsBinding((ConstraintLayout) rootView, ablHeader, adCardView,
          adCloseButton, adCloseTextView, bottomNavigationTopDivider, ctbHeader, detailsLayout,
          iconBack, iconBackToolbar, layoutInterstitialAdContainer, layoutInterstitialAdParent,
          placeBidForPlayerLayout, playerClubImage, playerImageGradient, playerName,
          playerOwnerImage, playerOwnerImageLayout, playerProfileBottomNavigationView,
          playerProfileContainer, playerProfileFirstName, playerProfileName, playerProfilePlayerImage,
          playerProfilePlayerImageCard, playerProfilePosition, playerProfileScrollContainer,
          playerProfileShirtNumber, playerProfileStatusIcon, playerScoutButton, separatorScoutClub,
          teamNameTextView, toolbarSeparator);
    }
    // Example: if ad_card_view is missing, abl_header has already been found, the block breaks at
    // ad_card_view, and the message names that id's resource instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
