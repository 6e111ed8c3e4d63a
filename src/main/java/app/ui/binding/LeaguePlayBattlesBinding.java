/*
 * Binds activity_league_play_battles: a ConstraintLayout root with a ViewPager, a back ImageView,
 * title and subtitle TextViews and a badge ImageView. inflate builds the tree and passes it to
 * bind. bind resolves the five children by id, view_pager first, and returns the binding only when
 * all are found; otherwise a NullPointerException names the first missing id.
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
import androidx.viewpager.widget.ViewPager;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_league_play_battles as LeaguePlayBattlesActivity reads them.
 */
public final class LeaguePlayBattlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the library ViewPager, so a layout that uses a subclass under this id still binds,
   * but that subclass's extra methods need a cast.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView statisticsItemBadge;

  private LeaguePlayBattlesBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager viewPager, @NonNull ImageView backButton, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView statisticsItemBadge) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.backButton = backButton;
    this.title = title;
    this.subtitle = subtitle;
    this.statisticsItemBadge = statisticsItemBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaguePlayBattlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaguePlayBattlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_league_play_battles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaguePlayBattlesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // view_pager and back_button are ids that other layouts also use. The search is limited to
      // this root's children, so those layouts cannot satisfy or break this lookup.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The last lookup. With the four views before it present and this one absent, id stays
      // R.id.statistics_item_badge and goes into the exception message.
      id = R.id.statistics_item_badge;
      ImageView statisticsItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (statisticsItemBadge == null) {
        break missingId;
      }

      // Two ImageViews and two TextViews are passed positionally, so backButton and
      // statisticsItemBadge, or title and subtitle, could be swapped here without a compile error.
      return new LeaguePlayBattlesBinding((ConstraintLayout) rootView, viewPager, backButton, title, subtitle, statisticsItemBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
