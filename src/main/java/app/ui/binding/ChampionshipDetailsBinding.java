/*
 * Binds activity_championship_details, holding ten views under a ConstraintLayout root: one plain
 * View, two RecyclerViews, three TextViews, three ImageViews and one
 * TableManagerBestMatchesPointsView. Either inflate overload inflates the layout and passes its
 * root to bind. bind resolves the ids in the order c, b, k, f, i, h, g, d, j, e. It returns a
 * binding only when all ten were found, and otherwise throws naming the first id in that order
 * that was absent.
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
import com.jalnetix.bundesliga.modules.main.challenge.table.component.TableManagerBestMatchesPointsView;

/**
 * Holds the views of activity_championship_details as ChampionshipDetailsActivity reads them.
 */
public final class ChampionshipDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View c;

  @NonNull
  public final RecyclerView b;

  @NonNull
  public final RecyclerView k;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView h;

  @NonNull
  public final ImageView g;

  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView j;

  /**
   * The only field of a project-specific type; a view with this id of another class fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final TableManagerBestMatchesPointsView e;

  /**
   * The parameter order follows the lookup order in bind rather than alphabetical order, and the
   * single call in bind passes the views in this same sequence.
   */
  private ChampionshipDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull View c, @NonNull RecyclerView b, @NonNull RecyclerView k, @NonNull TextView f, @NonNull TextView i, @NonNull TextView h, @NonNull ImageView g, @NonNull ImageView d, @NonNull ImageView j, @NonNull TableManagerBestMatchesPointsView e) {
    this.rootView = rootView;
    this.c = c;
    this.b = b;
    this.k = k;
    this.f = f;
    this.i = i;
    this.h = h;
    this.g = g;
    this.d = d;
    this.j = j;
    this.e = e;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChampionshipDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChampionshipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and addView below performs the attach, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_championship_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChampionshipDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first. Because the order is c, b, k, f and so on, when both f and
    // d are absent the message names f, the earlier of the two in that sequence.
    int id;
    missingId: {
      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.b;
      RecyclerView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.k;
      RecyclerView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.f;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.g;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.d;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.j;
      ImageView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all ten views were found.
      id = R.id.e;
      TableManagerBestMatchesPointsView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout; another root type throws ClassCastException
      // instead of the missing-view exception.
      return new ChampionshipDetailsBinding((ConstraintLayout) rootView, c, b, k, f, i, h, g, d, j, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
