/*
 * Binds a RelativeLayout-rooted layout to a holder that exposes its bar, points_text and
 * points_title children as checked, non-null fields. Both inflate overloads lead into bind, which
 * looks up the three ids in order and throws on the first one that is absent, so a returned
 * instance always has all three set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_player_profile_statistics_header_item as PlayerProfileStatisticsHeaderItem reads them.
 */
public final class PlayerProfileStatisticsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind accepts any widget class under the bar id and checks only that it
   * exists.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView pointsTitle;

  /**
   * Private, so instances come only from bind after each argument has been checked against null.
   */
  private PlayerProfileStatisticsHeaderItemBinding(@NonNull RelativeLayout rootView, @NonNull View bar, @NonNull TextView pointsText, @NonNull TextView pointsTitle) {
    this.rootView = rootView;
    this.bar = bar;
    this.pointsText = pointsText;
    this.pointsTitle = pointsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileStatisticsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned view is the layout root that bind casts to
   * RelativeLayout. If attachToParent is true, parent must not be null or addView fails.
   */
  @NonNull
  public static PlayerProfileStatisticsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_player_profile_statistics_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileStatisticsHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id still set to the missing view's id, for example
    // R.id.points_text if only that child is absent. The lines after the block report it, and the
    // constructor is skipped.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.points_title;
      TextView pointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new PlayerProfileStatisticsHeaderItemBinding((RelativeLayout) rootView, bar, pointsText, pointsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
