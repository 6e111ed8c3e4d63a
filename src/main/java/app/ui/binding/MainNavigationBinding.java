package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.jalnetix.bundesliga.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Holds the views of layout_main_navigation as AdStatusListener, AltImageVisibilityObserver, MainNavigationActivity, PageChangeListener, PrimaryImageVisibilityObserver, SecondaryImageVisibilityObserver, TitleTextSetter reads them.
 */
public final class MainNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final MainNavigationShareLeagueBinding shareLeague;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final MainNavigationAddLeagueBinding addLeague;

  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView titleText;

  private MainNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView secondaryImage, @NonNull MainNavigationShareLeagueBinding shareLeague, @NonNull ViewPager mViewPager, @NonNull LinearLayout adContainer, @NonNull LinearLayout adLayout, @NonNull MainNavigationAddLeagueBinding addLeague, @NonNull SlidingUpPanelLayout slidingPanel, @NonNull ImageView primaryImage, @NonNull View overlay, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.secondaryImage = secondaryImage;
    this.shareLeague = shareLeague;
    this.mViewPager = mViewPager;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
    this.addLeague = addLeague;
    this.slidingPanel = slidingPanel;
    this.primaryImage = primaryImage;
    this.overlay = overlay;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.secondary_image;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.share_league;
      View shareLeague = ViewBindings.findChildViewById(rootView, id);
      if (shareLeague == null) {
        break missingId;
      }
      MainNavigationShareLeagueBinding binding_shareLeague = MainNavigationShareLeagueBinding.bind(shareLeague);

      id = R.id.m_view_pager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.add_league;
      View addLeague = ViewBindings.findChildViewById(rootView, id);
      if (addLeague == null) {
        break missingId;
      }
      MainNavigationAddLeagueBinding binding_addLeague = MainNavigationAddLeagueBinding.bind(addLeague);

      id = R.id.sliding_panel;
      SlidingUpPanelLayout slidingPanel = ViewBindings.findChildViewById(rootView, id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.primary_image;
      ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MainNavigationBinding((ConstraintLayout) rootView, secondaryImage, binding_shareLeague, mViewPager, adContainer, adLayout, binding_addLeague, slidingPanel, primaryImage, overlay, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
