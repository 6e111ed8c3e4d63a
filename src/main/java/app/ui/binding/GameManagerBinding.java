/*
 * Holds typed references to the header, search, league filter, list and empty-state views of the
 * fragment_game_manager layout, so callers skip repeated lookups. inflate creates the tree and
 * passes it to bind. bind resolves the children in a fixed order and stops at the first absent
 * one. Otherwise it builds a holder whose fields are all final and set once. getRoot and the
 * public root field both return the ConstraintLayout that was given to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.KBSearchView;

public final class GameManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIconImageView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final RadioGroup leagueFiltersRadioGroup;

  @NonNull
  public final HorizontalScrollView leagueFiltersScrollView;

  @NonNull
  public final RecyclerView leaguesList;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView searchIconImageView;

  /**
   * Typed as KBSearchView, so the child with this id must be that type or a subtype, or bind fails
   * on the implicit cast.
   */
  @NonNull
  public final KBSearchView searchView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView titleTextView;

  private GameManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIconImageView, @NonNull TextView emptyTextView,
      @NonNull RadioGroup leagueFiltersRadioGroup,
      @NonNull HorizontalScrollView leagueFiltersScrollView, @NonNull RecyclerView leaguesList,
      @NonNull ConstraintLayout root, @NonNull ImageView searchIconImageView,
      @NonNull KBSearchView searchView, @NonNull View separatorView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backIconImageView = backIconImageView;
    this.emptyTextView = emptyTextView;
    this.leagueFiltersRadioGroup = leagueFiltersRadioGroup;
    this.leagueFiltersScrollView = leagueFiltersScrollView;
    this.leaguesList = leaguesList;
    this.root = root;
    this.searchIconImageView = searchIconImageView;
    this.searchView = searchView;
    this.separatorView = separatorView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting a non-null parent supply
    // the root's layout params. Attaching, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_game_manager, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break out of this block carries the failing id to the
    // message built after it. Only the first absent child is reported, because the lookups stop
    // there.
    missingId: {
      id = R.id.back_icon_image_view;
      // findChildViewById returns a generic type. The assignment to ImageView therefore casts
      // implicitly, and a child of the wrong type throws ClassCastException instead of being
      // reported as missing.
      ImageView backIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (backIconImageView == null) {
        break missingId;
      }

      id = R.id.empty_text_view;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.league_filters_radio_group;
      RadioGroup leagueFiltersRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (leagueFiltersRadioGroup == null) {
        break missingId;
      }

      id = R.id.league_filters_scroll_view;
      HorizontalScrollView leagueFiltersScrollView = ViewBindings.findChildViewById(rootView, id);
      if (leagueFiltersScrollView == null) {
        break missingId;
      }

      id = R.id.leagues_list;
      RecyclerView leaguesList = ViewBindings.findChildViewById(rootView, id);
      if (leaguesList == null) {
        break missingId;
      }

      // This cast runs before the search icon, search view, separator and title lookups. A root of
      // another type therefore throws ClassCastException even if those later children are also
      // missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.search_icon_image_view;
      ImageView searchIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchIconImageView == null) {
        break missingId;
      }

      id = R.id.search_view;
      KBSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast first argument and root are the same view. One fills the private getRoot field
      // and the other the public root field.
      return new GameManagerBinding((ConstraintLayout) rootView, backIconImageView, emptyTextView,
          leagueFiltersRadioGroup, leagueFiltersScrollView, leaguesList, root, searchIconImageView,
          searchView, separatorView, titleTextView);
    }
    // This is reached only through a break. For example, if leagues_list is absent while the four
    // lookups before it succeed, id is still R.id.leagues_list and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
