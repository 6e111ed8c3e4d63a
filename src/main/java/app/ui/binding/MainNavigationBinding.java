/*
 * Binds the main navigation screen: header texts and icons, an inbox badge, a title and two
 * images, the tab strip, a sliding panel, a scroll-controlled pager, overlays and ad containers,
 * plus nested bindings for the add-league and share-league panels. inflate builds the layout and
 * passes its root to bind, which checks the twenty-two direct views in a fixed order and then
 * resolves each panel by finding its root view and calling that panel's own bind. A missing view,
 * here or inside the add-league panel, ends with a NullPointerException naming its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.customView.ScrollControlledViewPager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Holds the views of layout_main_navigation as AdStatusListener, AltImageVisibilityObserver, MainNavigationActivity, PageChangeListener, PrimaryImageVisibilityObserver, SecondaryImageVisibilityObserver, TitleTextSetter reads them.
 */
public final class MainNavigationBinding implements ViewBinding {
  /**
   * The root is a LinearLayout; bind casts rootView to it only after every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView managerProfile;

  @NonNull
  public final TextView overlayLeagueVersion;

  @NonNull
  public final TextView headerTab;

  @NonNull
  public final TextView subTitleHeaderTab;

  @NonNull
  public final TextView leagueVersion;

  @NonNull
  public final ImageView openSearch;

  @NonNull
  public final ImageView ivShareApp;

  @NonNull
  public final FrameLayout inboxButton;

  @NonNull
  public final ImageView iconInboxAndNotifications;

  /**
   * badgeContainer and badgeCount are separate required lookups, so a layout that drops either the
   * container or the count text fails bind.
   */
  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final TextView badgeCount;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A view of another type under sliding_panel fails the assignment in bind with
   * ClassCastException, not the missing-view check.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  /**
   * Typed as ScrollControlledViewPager, so m_view_pager must be that class or a subclass.
   */
  @NonNull
  public final ScrollControlledViewPager mViewPager;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final FrameLayout bannerOverlay;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ImageView overlayClose;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * Nested binding built by MainNavigationAddLeagueBinding.bind on the view found under
   * add_league, so its fields refer to views inside that panel.
   */
  @NonNull
  public final MainNavigationAddLeagueBinding addLeague;

  /**
   * Nested binding built from the view under share_league by
   * MainNavigationShareLeagueBinding.bind.
   */
  @NonNull
  public final MainNavigationShareLeagueBinding shareLeague;

  private MainNavigationBinding(@NonNull LinearLayout rootView, @NonNull ImageView managerProfile, @NonNull TextView overlayLeagueVersion, @NonNull TextView headerTab, @NonNull TextView subTitleHeaderTab, @NonNull TextView leagueVersion, @NonNull ImageView openSearch, @NonNull ImageView ivShareApp, @NonNull FrameLayout inboxButton, @NonNull ImageView iconInboxAndNotifications, @NonNull FrameLayout badgeContainer, @NonNull TextView badgeCount, @NonNull TextView titleText, @NonNull ImageView primaryImage, @NonNull ImageView secondaryImage, @NonNull TabLayout tabLayout, @NonNull SlidingUpPanelLayout slidingPanel, @NonNull ScrollControlledViewPager mViewPager, @NonNull FrameLayout overlay, @NonNull FrameLayout bannerOverlay, @NonNull LinearLayout adLayout, @NonNull ImageView overlayClose, @NonNull LinearLayout adContainer, @NonNull MainNavigationAddLeagueBinding addLeague, @NonNull MainNavigationShareLeagueBinding shareLeague) {
    this.rootView = rootView;
    this.managerProfile = managerProfile;
    this.overlayLeagueVersion = overlayLeagueVersion;
    this.headerTab = headerTab;
    this.subTitleHeaderTab = subTitleHeaderTab;
    this.leagueVersion = leagueVersion;
    this.openSearch = openSearch;
    this.ivShareApp = ivShareApp;
    this.inboxButton = inboxButton;
    this.iconInboxAndNotifications = iconInboxAndNotifications;
    this.badgeContainer = badgeContainer;
    this.badgeCount = badgeCount;
    this.titleText = titleText;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.tabLayout = tabLayout;
    this.slidingPanel = slidingPanel;
    this.mViewPager = mViewPager;
    this.overlay = overlay;
    this.bannerOverlay = bannerOverlay;
    this.adLayout = adLayout;
    this.overlayClose = overlayClose;
    this.adContainer = adContainer;
    this.addLeague = addLeague;
    this.shareLeague = shareLeague;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets layout params only when later added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value the layout root rather than
    // parent; bind below needs that root.
    View root = inflater.inflate(R.layout.layout_main_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavigationBinding bind(@NonNull View rootView) {
    // id holds the resource id of the lookup in progress, so the code after the block can report
    // it.
    int id;
    missingId: {
      id = R.id.manager_profile;
      ImageView managerProfile = ViewBindings.findChildViewById(rootView, id);
      if (managerProfile == null) {
        break missingId;
      }

      id = R.id.overlay_league_version;
      TextView overlayLeagueVersion = ViewBindings.findChildViewById(rootView, id);
      if (overlayLeagueVersion == null) {
        break missingId;
      }

      id = R.id.header_tab;
      TextView headerTab = ViewBindings.findChildViewById(rootView, id);
      if (headerTab == null) {
        break missingId;
      }

      id = R.id.sub_title_header_tab;
      TextView subTitleHeaderTab = ViewBindings.findChildViewById(rootView, id);
      if (subTitleHeaderTab == null) {
        break missingId;
      }

      id = R.id.league_version;
      TextView leagueVersion = ViewBindings.findChildViewById(rootView, id);
      if (leagueVersion == null) {
        break missingId;
      }

      id = R.id.open_search;
      ImageView openSearch = ViewBindings.findChildViewById(rootView, id);
      if (openSearch == null) {
        break missingId;
      }

      id = R.id.iv_share_app;
      ImageView ivShareApp = ViewBindings.findChildViewById(rootView, id);
      if (ivShareApp == null) {
        break missingId;
      }

      id = R.id.inbox_button;
      FrameLayout inboxButton = ViewBindings.findChildViewById(rootView, id);
      if (inboxButton == null) {
        break missingId;
      }

      id = R.id.icon_inbox_and_notifications;
      ImageView iconInboxAndNotifications = ViewBindings.findChildViewById(rootView, id);
      if (iconInboxAndNotifications == null) {
        break missingId;
      }

      id = R.id.badge_container;
      FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.badge_count;
      TextView badgeCount = ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.primary_image;
      ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = R.id.secondary_image;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.sliding_panel;
      SlidingUpPanelLayout slidingPanel = ViewBindings.findChildViewById(rootView, id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ScrollControlledViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // overlay and banner_overlay are distinct required ids; if an id repeats, findChildViewById
      // returns the first match in child order.
      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.banner_overlay;
      FrameLayout bannerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bannerOverlay == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.overlay_close;
      ImageView overlayClose = ViewBindings.findChildViewById(rootView, id);
      if (overlayClose == null) {
        break missingId;
      }

      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.add_league;
      // The panel root is looked up as a plain View; its type is checked only inside the nested
      // bind, which casts it to LinearLayout.
      View addLeague = ViewBindings.findChildViewById(rootView, id);
      if (addLeague == null) {
        break missingId;
      }
      // Runs before share_league is looked up, so a view missing inside the add-league panel
      // throws from the nested bind with that panel's id, for example create_league, and
      // share_league is never checked.
      MainNavigationAddLeagueBinding binding_addLeague = MainNavigationAddLeagueBinding.bind(addLeague);

      id = R.id.share_league;
      // A null here still reports share_league through the outer message; checks inside the panel
      // are left to MainNavigationShareLeagueBinding.bind.
      View shareLeague = ViewBindings.findChildViewById(rootView, id);
      if (shareLeague == null) {
        break missingId;
      }
      MainNavigationShareLeagueBinding binding_shareLeague = MainNavigationShareLeagueBinding.bind(shareLeague);

      // Passes the nested bindings, not their root views, so addLeague.getRoot() gives the
      // add_league view.
      return new MainNavigationBinding((LinearLayout) rootView, managerProfile, overlayLeagueVersion, headerTab, subTitleHeaderTab, leagueVersion, openSearch, ivShareApp, inboxButton, iconInboxAndNotifications, badgeContainer, badgeCount, titleText, primaryImage, secondaryImage, tabLayout, slidingPanel, mViewPager, overlay, bannerOverlay, adLayout, overlayClose, adContainer, binding_addLeague, binding_shareLeague);
    }
    // Example: if badge_count is the only missing view, the eleventh lookup breaks, id holds
    // R.id.badge_count and the message ends in id/badge_count; views later in the order are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown explicitly, not by a dereference, so its message is the
    // only sign of which id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
