/*
 * Wraps a LinearLayout row that shows one statistic for two groups: a shared label, plus a value
 * text and a winner-indicator image for each group. inflate builds the view tree and hands its
 * root to bind. bind looks up the five children by id and stores them in final fields, so callers
 * reach them directly instead of searching the tree again. A binding is only constructed once all
 * five views are found; otherwise bind throws and returns nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ChallengeStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstGroupStatisticValueTextView;

  @NonNull
  public final ImageView firstGroupWinnerIndicatorImageView;

  @NonNull
  public final TextView groupStatisticLabelTextView;

  @NonNull
  public final TextView secondGroupStatisticValueTextView;

  @NonNull
  public final ImageView secondGroupWinnerIndicatorImageView;

  private ChallengeStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstGroupStatisticValueTextView,
      @NonNull ImageView firstGroupWinnerIndicatorImageView,
      @NonNull TextView groupStatisticLabelTextView,
      @NonNull TextView secondGroupStatisticValueTextView,
      @NonNull ImageView secondGroupWinnerIndicatorImageView) {
    this.rootView = rootView;
    this.firstGroupStatisticValueTextView = firstGroupStatisticValueTextView;
    this.firstGroupWinnerIndicatorImageView = firstGroupWinnerIndicatorImageView;
    this.groupStatisticLabelTextView = groupStatisticLabelTextView;
    this.secondGroupStatisticValueTextView = secondGroupStatisticValueTextView;
    this.secondGroupWinnerIndicatorImageView = secondGroupWinnerIndicatorImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated view itself rather than the parent,
    // and bind works on the right root. A non-null parent still supplies layout params here;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_versus_challenge_statistics, parent, false);
    // parent is dereferenced here, so a caller passing attachToParent true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeStatisticsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first failed check breaks out. If both value views
      // are absent, the exception therefore names first_group_statistic_value_text_view.
      id = R.id.first_group_statistic_value_text_view;
      TextView firstGroupStatisticValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstGroupStatisticValueTextView == null) {
        break missingId;
      }

      id = R.id.first_group_winner_indicator_image_view;
      ImageView firstGroupWinnerIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstGroupWinnerIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.group_statistic_label_text_view;
      TextView groupStatisticLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupStatisticLabelTextView == null) {
        break missingId;
      }

      id = R.id.second_group_statistic_value_text_view;
      TextView secondGroupStatisticValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondGroupStatisticValueTextView == null) {
        break missingId;
      }

      id = R.id.second_group_winner_indicator_image_view;
      ImageView secondGroupWinnerIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondGroupWinnerIndicatorImageView == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; any other root type fails with
      // ClassCastException rather than the missing-view exception.
      return new ChallengeStatisticsBinding((LinearLayout) rootView,
          firstGroupStatisticValueTextView, firstGroupWinnerIndicatorImageView,
          groupStatisticLabelTextView, secondGroupStatisticValueTextView,
          secondGroupWinnerIndicatorImageView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
