/*
 * Binds the player search screen layout: a ConstraintLayout root with nine required children.
 * These include the search field, two RecyclerViews held as searchList and scoutPlayersList, and
 * the scout players header views. The one-argument inflate delegates to the three-argument one
 * with no parent, which inflates activity_search_players and passes the tree to bind. bind
 * resolves the children in a fixed order, reuses the root as contentLayout, and throws on the
 * first absent id, so every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class SearchPlayersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView noResultsTextView;

  /**
   * Not a child view. bind assigns the root itself, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText playerSearchEditText;

  @NonNull
  public final TextView scoutPlayersCountTextView;

  @NonNull
  public final TextView scoutPlayersHeadlineTextView;

  /**
   * This and searchList share the RecyclerView type. Swapping their ids in bind would compile and
   * bind each field to the other list.
   */
  @NonNull
  public final RecyclerView scoutPlayersList;

  /**
   * A nested container found by id. Like every other child, it is looked up from rootView, not
   * from inside another field.
   */
  @NonNull
  public final ConstraintLayout scoutPlayersTitleLayout;

  @NonNull
  public final ImageView searchIconImageView;

  @NonNull
  public final RecyclerView searchList;

  private SearchPlayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTextView, @NonNull TextView noResultsTextView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText playerSearchEditText,
      @NonNull TextView scoutPlayersCountTextView, @NonNull TextView scoutPlayersHeadlineTextView,
      @NonNull RecyclerView scoutPlayersList,
      @NonNull ConstraintLayout scoutPlayersTitleLayout, @NonNull ImageView searchIconImageView,
      @NonNull RecyclerView searchList) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.noResultsTextView = noResultsTextView;
    this.contentLayout = contentLayout;
    this.playerSearchEditText = playerSearchEditText;
    this.scoutPlayersCountTextView = scoutPlayersCountTextView;
    this.scoutPlayersHeadlineTextView = scoutPlayersHeadlineTextView;
    this.scoutPlayersList = scoutPlayersList;
    this.scoutPlayersTitleLayout = scoutPlayersTitleLayout;
    this.searchIconImageView = searchIconImageView;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_ attributes are not turned into
    // layout params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout params. With attachToParent true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_search_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPlayersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_text_view;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.no_results_text_view;
      TextView noResultsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTextView == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged. It casts the root after the first two
      // lookups pass, so a root that is not a ConstraintLayout throws a ClassCastException here,
      // before the search field is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.player_search_edit_text;
      // The lookup's generic result is cast to EditText here. A plain TextView under
      // player_search_edit_text fails with a ClassCastException.
      EditText playerSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (playerSearchEditText == null) {
        break missingId;
      }

      id = R.id.scout_players_count_text_view;
      TextView scoutPlayersCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (scoutPlayersCountTextView == null) {
        break missingId;
      }

      id = R.id.scout_players_headline_text_view;
      TextView scoutPlayersHeadlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (scoutPlayersHeadlineTextView == null) {
        break missingId;
      }

      id = R.id.scout_players_list;
      RecyclerView scoutPlayersList = ViewBindings.findChildViewById(rootView, id);
      if (scoutPlayersList == null) {
        break missingId;
      }

      id = R.id.scout_players_title_layout;
      // Lookups all start at rootView and search its whole subtree. The count and headline fields
      // therefore resolve whether or not those views sit inside this title layout.
      ConstraintLayout scoutPlayersTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoutPlayersTitleLayout == null) {
        break missingId;
      }

      id = R.id.search_icon_image_view;
      ImageView searchIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchIconImageView == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      // The arguments mix several TextViews, two ConstraintLayouts and two RecyclerViews, so a
      // swapped pair would still compile. This order must follow the constructor's parameter list.
      return new SearchPlayersBinding((ConstraintLayout) rootView, cancelTextView,
          noResultsTextView, contentLayout, playerSearchEditText, scoutPlayersCountTextView,
          scoutPlayersHeadlineTextView, scoutPlayersList, scoutPlayersTitleLayout, searchIconImageView,
          searchList);
    }
    // id holds the last id tried. For example, if search_list alone is absent, the eight lookups
    // and the root cast before it have passed, and the message names search_list in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
