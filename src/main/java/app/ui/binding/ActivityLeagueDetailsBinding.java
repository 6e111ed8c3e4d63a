/*
 * Inflates or wraps the activity_league_details layout and returns its ConstraintLayout root plus
 * three child views found by id. Both inflate overloads end in bind, which is the only caller of
 * the private constructor. An instance therefore exists only when every required view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.customView.ScrollControlledViewPager;

/**
 * Holds the views of activity_league_details as LeagueDetailsActivity reads them.
 */
public final class ActivityLeagueDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout c;

  @NonNull
  public final ScrollControlledViewPager e;

  @NonNull
  public final ImageView b;

  private ActivityLeagueDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout c, @NonNull ScrollControlledViewPager e, @NonNull ImageView b) {
    this.rootView = rootView;
    this.c = c;
    this.e = e;
    this.b = b;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeagueDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeagueDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the view is added here
    // instead, so parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_league_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeagueDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the first id that was not
    // found. For example, if c and e resolve but R.id.b does not, the exception names b.
    missingId: {
      id = R.id.c;
      TabLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.e;
      ScrollControlledViewPager e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.b;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // This line is reached only after all three lookups succeed. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityLeagueDetailsBinding((ConstraintLayout) rootView, c, e, b);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
