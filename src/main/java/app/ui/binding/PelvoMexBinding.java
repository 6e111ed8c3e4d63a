/*
 * Binds the fragment_league_selection layout: a ConstraintLayout root with a header, a leagues
 * RecyclerView, a league count, the selected league name, a sorting icon, a close button, an
 * add-game button and a bottom background view. inflate builds the tree and hands it to bind,
 * which resolves ten required children by ID in a fixed order. bind throws on the first child it
 * cannot find; otherwise the binding holds every view.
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

public final class PelvoMexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addGameButtonLayout;

  @NonNull
  public final TextView addGameTextView;

  @NonNull
  public final ImageView addImageView;

  /**
   * Declared as plain View, so any view type with this ID satisfies the lookup.
   */
  @NonNull
  public final View bottomBackgroundView;

  @NonNull
  public final TextView closeButtonTextView;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView leaguesCountTextView;

  @NonNull
  public final RecyclerView leaguesList;

  @NonNull
  public final TextView selectedLeagueNameTextView;

  @NonNull
  public final ImageView sortingIconImageView;

  private PelvoMexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addGameButtonLayout, @NonNull TextView addGameTextView,
      @NonNull ImageView addImageView, @NonNull View bottomBackgroundView,
      @NonNull TextView closeButtonTextView, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView leaguesCountTextView,
      @NonNull RecyclerView leaguesList, @NonNull TextView selectedLeagueNameTextView,
      @NonNull ImageView sortingIconImageView) {
    this.rootView = rootView;
    this.addGameButtonLayout = addGameButtonLayout;
    this.addGameTextView = addGameTextView;
    this.addImageView = addImageView;
    this.bottomBackgroundView = bottomBackgroundView;
    this.closeButtonTextView = closeButtonTextView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.leaguesCountTextView = leaguesCountTextView;
    this.leaguesList = leaguesList;
    this.selectedLeagueNameTextView = selectedLeagueNameTextView;
    this.sortingIconImageView = sortingIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PelvoMexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then attached with addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_league_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelvoMexBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding its ID, which the code after
    // the block turns into the exception message.
    missingId: {
      id = R.id.add_game_button_layout;
      ConstraintLayout addGameButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (addGameButtonLayout == null) {
        break missingId;
      }

      id = R.id.add_game_text_view;
      TextView addGameTextView = ViewBindings.findChildViewById(rootView, id);
      if (addGameTextView == null) {
        break missingId;
      }

      id = R.id.add_image_view;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.bottom_background_view;
      View bottomBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundView == null) {
        break missingId;
      }

      id = R.id.close_button_text_view;
      TextView closeButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonTextView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so id is left unchanged and a later
      // failure still reports the right ID.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.leagues_count_text_view;
      TextView leaguesCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (leaguesCountTextView == null) {
        break missingId;
      }

      id = R.id.leagues_list;
      RecyclerView leaguesList = ViewBindings.findChildViewById(rootView, id);
      if (leaguesList == null) {
        break missingId;
      }

      id = R.id.selected_league_name_text_view;
      TextView selectedLeagueNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedLeagueNameTextView == null) {
        break missingId;
      }

      id = R.id.sorting_icon_image_view;
      ImageView sortingIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (sortingIconImageView == null) {
        break missingId;
      }

      // Arguments must follow the parameter order, and several ConstraintLayout and TextView
      // parameters sit side by side, so a swap would still compile.
      return new PelvoMexBinding((ConstraintLayout) rootView, addGameButtonLayout,
          addGameTextView, addImageView, bottomBackgroundView, closeButtonTextView, headerLayout,
          contentLayout, leaguesCountTextView, leaguesList, selectedLeagueNameTextView,
          sortingIconImageView);
    }
    // Runs only when a lookup returned null; the resource name of the current id names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
