/*
 * Binds the challenge match-day summary fragment layout: a back image, a title, a divider, a tab
 * strip and a ViewPager2. inflate inflates the layout, optionally attaches it, then calls bind.
 * bind looks the children up in order and throws a NullPointerException naming the first missing
 * id. The root is exposed both through getRoot and as the container field.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnetix.bundesliga.R;

public final class ChallengeMatchDaySummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The same object as rootView and getRoot(); it is never looked up by id, so it can never be
   * reported missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TabLayout matchDayTabsLayout;

  @NonNull
  public final ViewPager2 matchDayTabsPager;

  private ChallengeMatchDaySummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull TextView titleTextView,
      @NonNull ConstraintLayout container, @NonNull View dividerView,
      @NonNull TabLayout matchDayTabsLayout, @NonNull ViewPager2 matchDayTabsPager) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.titleTextView = titleTextView;
    this.container = container;
    this.dividerView = dividerView;
    this.matchDayTabsLayout = matchDayTabsLayout;
    this.matchDayTabsPager = matchDayTabsPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeMatchDaySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive the root's layout parameters from
    // it; attaching happens only on the next lines. There is no parent-less overload, so callers
    // pass null when there is no parent.
    View root = inflater.inflate(R.layout.fragment_challenge_match_day_summary, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeMatchDaySummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A break leaves the block with id still set to the failing lookup. Only the first missing
    // view is reported.
    missingId: {
      id = R.id.back_image_view;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.challenge_match_day_summary_title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast sits between the title and divider lookups. If the root is not a
      // ConstraintLayout, ClassCastException is thrown once back and title are found, before
      // divider, tabs or pager are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.match_day_summary_tabs_layout;
      TabLayout matchDayTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchDayTabsLayout == null) {
        break missingId;
      }

      id = R.id.match_day_summary_tabs_pager;
      ViewPager2 matchDayTabsPager = ViewBindings.findChildViewById(rootView, id);
      if (matchDayTabsPager == null) {
        break missingId;
      }

      return new ChallengeMatchDaySummaryBinding((ConstraintLayout) rootView, backImageView,
          titleTextView, container, dividerView, matchDayTabsLayout, matchDayTabsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
