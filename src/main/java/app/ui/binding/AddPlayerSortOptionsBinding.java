/*
 * Binds the sort-option layout, whose root is itself a RadioGroup, and exposes its four
 * RadioButtons as fields. bind checks the buttons in the order total points, average points,
 * market value, name. It builds the binding only when all four are found, and otherwise throws
 * with the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_add_player_sort_options: the sort options of the add-player list.
 */
public final class AddPlayerSortOptionsBinding implements ViewBinding {
  /**
   * Typed as RadioGroup rather than a general layout, so getRoot hands callers the group itself
   * without a cast.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton totalPointsButton;

  @NonNull
  public final RadioButton averagePointsButton;

  @NonNull
  public final RadioButton marketValueButton;

  @NonNull
  public final RadioButton nameButton;

  private AddPlayerSortOptionsBinding(@NonNull RadioGroup rootView, @NonNull RadioButton totalPointsButton, @NonNull RadioButton averagePointsButton, @NonNull RadioButton marketValueButton, @NonNull RadioButton nameButton) {
    this.rootView = rootView;
    this.totalPointsButton = totalPointsButton;
    this.averagePointsButton = averagePointsButton;
    this.marketValueButton = marketValueButton;
    this.nameButton = nameButton;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPlayerSortOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPlayerSortOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_player_sort_options, parent, false);
    // inflate always passes false as the inflater's attach flag and then calls addView itself when
    // attachToParent is true. A null parent is therefore allowed only with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPlayerSortOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error text. If name_button and market_value_button are both
      // missing, the exception names market_value_button.
      id = R.id.total_points_button;
      RadioButton totalPointsButton = ViewBindings.findChildViewById(rootView, id);
      if (totalPointsButton == null) {
        break missingId;
      }

      id = R.id.average_points_button;
      RadioButton averagePointsButton = ViewBindings.findChildViewById(rootView, id);
      if (averagePointsButton == null) {
        break missingId;
      }

      id = R.id.market_value_button;
      RadioButton marketValueButton = ViewBindings.findChildViewById(rootView, id);
      if (marketValueButton == null) {
        break missingId;
      }

      id = R.id.name_button;
      RadioButton nameButton = ViewBindings.findChildViewById(rootView, id);
      if (nameButton == null) {
        break missingId;
      }

      // Casting to RadioGroup fails with ClassCastException if the layout's root becomes another
      // container, even when all four buttons are present.
      return new AddPlayerSortOptionsBinding((RadioGroup) rootView, totalPointsButton, averagePointsButton, marketValueButton, nameButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
