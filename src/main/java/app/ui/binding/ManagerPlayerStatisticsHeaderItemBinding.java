/*
 * Binds one statistics header item: a root RelativeLayout holding a bar view and two text views
 * for points and title. The inflate overloads inflate layout_manager_player_statistics_header_item
 * and call bind, which resolves bar, points_text and title_text in that order before constructing
 * the holder.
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
 * Holds the views of layout_manager_player_statistics_header_item as ManagerPlayerStatisticsHeaderItem reads them.
 */
public final class ManagerPlayerStatisticsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods such as sizing and background are reachable through
   * it without a cast.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView titleText;

  private ManagerPlayerStatisticsHeaderItemBinding(@NonNull RelativeLayout rootView, @NonNull View bar, @NonNull TextView pointsText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bar = bar;
    this.pointsText = pointsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerPlayerStatisticsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerPlayerStatisticsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_manager_player_statistics_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerPlayerStatisticsHeaderItemBinding bind(@NonNull View rootView) {
    int id;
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

      // title_text is an id also used by other layouts. The search is confined to rootView's
      // descendants, so only this item's title is found.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ManagerPlayerStatisticsHeaderItemBinding((RelativeLayout) rootView, bar, pointsText, titleText);
    }
    // id is the last id tried. For example, it is R.id.points_text when bar was found but the
    // points text was not, so the message names points_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
