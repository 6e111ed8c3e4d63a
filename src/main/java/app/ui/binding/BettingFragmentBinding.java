/*
 * Inflates or binds fragment_betting_fragment and exposes its ViewPager2, BettingSpinner and
 * FrameLayout as final fields. Both inflate paths end in bind, which looks the three views up in a
 * fixed order. bind then either returns a binding holding them, with the root cast to
 * ConstraintLayout, or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.modules.main.base.betting.components.BettingSpinner;

/**
 * Holds the views of fragment_betting_fragment as BettingFragment reads them.
 */
public final class BettingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final BettingSpinner bettingSpinner;

  @NonNull
  public final FrameLayout bannerContainer;

  private BettingFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager, @NonNull BettingSpinner bettingSpinner, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.bettingSpinner = bettingSpinner;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root take the parent's layout
    // params without being added twice. addView then runs only when attachToParent is true, so
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_betting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BettingFragmentBinding bind(@NonNull View rootView) {
    // Each step stores its id here before searching, so after a break the variable still names the
    // view that failed. If view_pager and betting_spinner resolve but banner_container does not,
    // the message reports banner_container.
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.betting_spinner;
      BettingSpinner bettingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bettingSpinner == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      return new BettingFragmentBinding((ConstraintLayout) rootView, viewPager, bettingSpinner, bannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
