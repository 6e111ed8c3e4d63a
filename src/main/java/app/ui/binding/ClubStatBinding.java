/*
 * Binds the club-stat layout by inflating it and looking up seven child views under a
 * ConstraintLayout root: two labelled value pairs, a title and value pair, and a lock image. Both
 * inflate overloads end in bind, so every path checks the same views in the same fixed order. The
 * binding cannot change once built, because its fields are final and only the private constructor
 * sets them.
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
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_club_stat, a value with its label; included as market value and as trend block,
 * and as the team center ranking block (title, value, and a lock shown in place of the value).
 */
public final class ClubStatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView marketValueText;

  @NonNull
  public final TextView marketValueLabel;

  @NonNull
  public final TextView trendValueText;

  @NonNull
  public final TextView trendLabel;

  @NonNull
  public final TextView statisticTitleTextView;

  @NonNull
  public final TextView statisticValueTextView;

  @NonNull
  public final ImageView lockedImageView;

  private ClubStatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView marketValueText, @NonNull TextView marketValueLabel, @NonNull TextView trendValueText, @NonNull TextView trendLabel, @NonNull TextView statisticTitleTextView, @NonNull TextView statisticValueTextView, @NonNull ImageView lockedImageView) {
    this.rootView = rootView;
    this.marketValueText = marketValueText;
    this.marketValueLabel = marketValueLabel;
    this.trendValueText = trendValueText;
    this.trendLabel = trendLabel;
    this.statisticTitleTextView = statisticTitleTextView;
    this.statisticValueTextView = statisticValueTextView;
    this.lockedImageView = lockedImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_club_stat, parent, false);
    // Attaching happens here rather than through the inflater, because inflating with attachToRoot
    // true returns the parent instead of the layout's own root, and bind needs that root.
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubStatBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup fails and breaks out of the labelled block, id
    // still names the missing view.
    int id;
    missingId: {
      // All seven views are required, even when a given use of the layout shows only some of them.
      // A layout variant lacking, say, trend_label fails here instead of binding.
      id = R.id.market_value_text;
      TextView marketValueText = ViewBindings.findChildViewById(rootView, id);
      if (marketValueText == null) {
        break missingId;
      }

      id = R.id.market_value_label;
      TextView marketValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (marketValueLabel == null) {
        break missingId;
      }

      id = R.id.trend_value_text;
      TextView trendValueText = ViewBindings.findChildViewById(rootView, id);
      if (trendValueText == null) {
        break missingId;
      }

      id = R.id.trend_label;
      TextView trendLabel = ViewBindings.findChildViewById(rootView, id);
      if (trendLabel == null) {
        break missingId;
      }

      id = R.id.statistic_title_text_view;
      TextView statisticTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (statisticTitleTextView == null) {
        break missingId;
      }

      id = R.id.statistic_value_text_view;
      TextView statisticValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (statisticValueTextView == null) {
        break missingId;
      }

      id = R.id.locked_image_view;
      // The lookup is generic, so a view with this id that is not an ImageView fails with
      // ClassCastException at this assignment, not with the missing-view error.
      ImageView lockedImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockedImageView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ClubStatBinding((ConstraintLayout) rootView, marketValueText, marketValueLabel, trendValueText, trendLabel,
          statisticTitleTextView, statisticValueTextView, lockedImageView);
    }
    // Only a break reaches this line. getResourceName turns the numeric id into its
    // package:type/name form for the message, for example one ending in id/locked_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
