/*
 * Binds a search bar made of an edit text and a clear image inside a ConstraintLayout. It is built
 * only through bind, so the caller passes a root view it already has. bind finds both children by
 * ID and reuses the root as searchContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearSearchImage;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ConstraintLayout searchContainer;

  private SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearSearchImage,
      @NonNull EditText searchEditText, @NonNull ConstraintLayout searchContainer) {
    this.rootView = rootView;
    this.clearSearchImage = clearSearchImage;
    this.searchEditText = searchEditText;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the search bar's own ConstraintLayout root. The two children are searched
   * under it, and the same view is cast to become searchContainer, so a parent of another type
   * fails the cast.
   */
  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.clear_search_image_view;
      ImageView clearSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchImage == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      ConstraintLayout searchContainer = (ConstraintLayout) rootView;

      return new SearchBarBinding((ConstraintLayout) rootView, clearSearchImage, searchEditText,
          searchContainer);
    }
    // Only the first missing ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
