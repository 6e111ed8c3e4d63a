/*
 * Wraps the root of activity_player_search with fields for its clear button, search input, player
 * list and back button, each found by id. Inflation goes through bind, which checks the four ids
 * in order and throws on the first absent one. Every field of a returned binding therefore refers
 * to a real view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_player_search as PlayerSearchActivity reads them.
 */
public final class PlayerSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearButton;

  /**
   * The lookup in bind casts the found view to EditText, so a view under search_input that is not
   * an EditText throws ClassCastException.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ListView playerList;

  @NonNull
  public final ImageView backButton;

  /**
   * Private, and its only caller is bind, which passes views it has already checked for null.
   */
  private PlayerSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearButton, @NonNull EditText searchInput, @NonNull ListView playerList, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.searchInput = searchInput;
    this.playerList = playerList;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the tree detached and adds the root to parent only when asked. parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static PlayerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSearchBinding bind(@NonNull View rootView) {
    int id;
    // If clear_button is found but search_input is not, the break runs with id set to
    // R.id.search_input, and the code after the block reports that name. The remaining lookups are
    // not attempted.
    missingId: {
      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.player_list;
      ListView playerList = ViewBindings.findChildViewById(rootView, id);
      if (playerList == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout and throws ClassCastException if
      // it is not.
      return new PlayerSearchBinding((ConstraintLayout) rootView, clearButton, searchInput, playerList, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
