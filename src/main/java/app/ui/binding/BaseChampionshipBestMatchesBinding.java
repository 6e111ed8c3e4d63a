/*
 * Binds the best-matches layout to five required TextViews, kept in first-to-fifth order. Both
 * inflate overloads pass the inflated root to bind. bind searches for each TextView in that same
 * order and returns a binding only when all five are found, otherwise throwing with the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_base_championship_best_matches as BaseChampionshipBestMatchesLayout reads them.
 */
public final class BaseChampionshipBestMatchesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five fields below are filled by the constructor in declaration order, which matches bind's
   * lookup order.
   */
  @NonNull
  public final TextView firstBestMatch;

  @NonNull
  public final TextView secondBestMatch;

  @NonNull
  public final TextView thirdBestMatch;

  @NonNull
  public final TextView fourthBestMatch;

  @NonNull
  public final TextView fifthBestMatch;

  /**
   * Private; bind calls it only after five successful lookups, so every field is non-null for the
   * binding's lifetime.
   */
  private BaseChampionshipBestMatchesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstBestMatch, @NonNull TextView secondBestMatch, @NonNull TextView thirdBestMatch, @NonNull TextView fourthBestMatch, @NonNull TextView fifthBestMatch) {
    this.rootView = rootView;
    this.firstBestMatch = firstBestMatch;
    this.secondBestMatch = secondBestMatch;
    this.thirdBestMatch = thirdBestMatch;
    this.fourthBestMatch = fourthBestMatch;
    this.fifthBestMatch = fifthBestMatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseChampionshipBestMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseChampionshipBestMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps one code path for both attach
    // choices. attachToParent true still requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_base_championship_best_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseChampionshipBestMatchesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id precedes its lookup. If, say, third_best_match is absent, the break
      // leaves id as third_best_match, and fourth and fifth are never searched.
      id = R.id.first_best_match;
      TextView firstBestMatch = ViewBindings.findChildViewById(rootView, id);
      if (firstBestMatch == null) {
        break missingId;
      }

      id = R.id.second_best_match;
      TextView secondBestMatch = ViewBindings.findChildViewById(rootView, id);
      if (secondBestMatch == null) {
        break missingId;
      }

      id = R.id.third_best_match;
      TextView thirdBestMatch = ViewBindings.findChildViewById(rootView, id);
      if (thirdBestMatch == null) {
        break missingId;
      }

      id = R.id.fourth_best_match;
      TextView fourthBestMatch = ViewBindings.findChildViewById(rootView, id);
      if (fourthBestMatch == null) {
        break missingId;
      }

      id = R.id.fifth_best_match;
      TextView fifthBestMatch = ViewBindings.findChildViewById(rootView, id);
      if (fifthBestMatch == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a ConstraintLayout. A different
      // root throws ClassCastException here.
      return new BaseChampionshipBestMatchesBinding((ConstraintLayout) rootView, firstBestMatch, secondBestMatch, thirdBestMatch, fourthBestMatch, fifthBestMatch);
    }
    // getResourceName converts the stored ID into a name like package:id/fifth_best_match for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
