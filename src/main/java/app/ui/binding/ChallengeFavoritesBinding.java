/*
 * Wraps the fragment_challenge_favorites layout so callers reach its scroll root, a RecyclerView
 * and a ViewStub through typed fields instead of repeated lookups. inflate builds the view tree
 * and hands it to bind. bind checks each required child by id, stores them, and throws if one is
 * absent. getRoot returns the scroll view that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ChallengeFavoritesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView lannoLorFavoritesList;

  @NonNull
  public final ViewStub onboardingItemView;

  /**
   * Same object as the private rootView. bind casts the passed root once for each of the two
   * fields.
   */
  @NonNull
  public final NestedScrollView root;

  private ChallengeFavoritesBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView lannoLorFavoritesList,
      @NonNull ViewStub onboardingItemView, @NonNull NestedScrollView root) {
    this.rootView = rootView;
    this.lannoLorFavoritesList = lannoLorFavoritesList;
    this.onboardingItemView = onboardingItemView;
    this.root = root;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so a non-null parent only supplies layout params
    // here. Attaching is done separately below, which means a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_challenge_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id naming the
    // first child that was not found.
    missingId: {
      id = R.id.challenge_ranking_favorites_list;
      RecyclerView lannoLorFavoritesList = ViewBindings.findChildViewById(rootView, id);
      if (lannoLorFavoritesList == null) {
        break missingId;
      }

      id = R.id.onboarding_item_view;
      ViewStub onboardingItemView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemView == null) {
        break missingId;
      }

      // If the root is not a NestedScrollView, this cast throws ClassCastException instead of the
      // missing-id error.
      NestedScrollView root = (NestedScrollView) rootView;

      return new ChallengeFavoritesBinding((NestedScrollView) rootView,
          lannoLorFavoritesList, onboardingItemView, root);
    }
    // getResourceName gives the id in package:type/entry form. For example, the message ends in
    // id/onboarding_item_view when the stub is absent but the list exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
