/*
 * Binds the ranking-history bottom sheet, which holds a season title, a swipe indicator and a
 * RecyclerView of match days. The inflate overloads create the sheet's layout and hand its root to
 * bind. bind resolves the three children by ID and returns a binding only if all three exist. The
 * root must be a ConstraintLayout, because it is cast for both rootView and container.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class RankingHistoryBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView matchDayList;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView seasonTitleText;

  @NonNull
  public final ImageView swipeIndicator;

  /**
   * Parameters follow field order, and container is the same object as rootView.
   */
  private RankingHistoryBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView matchDayList, @NonNull ConstraintLayout container,
      @NonNull TextView seasonTitleText, @NonNull ImageView swipeIndicator) {
    this.rootView = rootView;
    this.matchDayList = matchDayList;
    this.container = container;
    this.seasonTitleText = seasonTitleText;
    this.swipeIndicator = swipeIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingHistoryBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where the sheet's root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingHistoryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the sheet's own root as the result for bind. attachToParent true adds it to
    // parent afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_ranking_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingHistoryBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.match_day_list;
      RecyclerView matchDayList = ViewBindings.findChildViewById(rootView, id);
      if (matchDayList == null) {
        break missingId;
      }

      // Cast rather than looked up, since the child search does not match the root view itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.season_title_text_view;
      TextView seasonTitleText = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitleText == null) {
        break missingId;
      }

      id = R.id.swipe_indicator;
      ImageView swipeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicator == null) {
        break missingId;
      }

      return new RankingHistoryBottomSheetBinding((ConstraintLayout) rootView, matchDayList,
          container, seasonTitleText, swipeIndicator);
    }
    // Example: if the list is present but season_title_text_view is not, id holds the title's ID
    // at the break, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
