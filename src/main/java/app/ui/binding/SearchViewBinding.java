/*
 * Binds a search bar layout: an EditText, an ImageView and a TextView, plus the root
 * ConstraintLayout, which is also exposed as searchViewContainer. inflate builds the layout and
 * passes its root to bind. bind looks up the three children in order and throws
 * NullPointerException naming the first missing one. The root is cast last.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final ImageView clearSearchImageView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ConstraintLayout searchViewContainer;

  private SearchViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTextView,
                            @NonNull ImageView clearSearchImageView, @NonNull EditText searchEditText,
                            @NonNull ConstraintLayout searchViewContainer) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.clearSearchImageView = clearSearchImageView;
    this.searchEditText = searchEditText;
    this.searchViewContainer = searchViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the search layout's root, which bind
    // casts. When attaching to parent is requested, addView does it afterwards.
    View root = inflater.inflate(R.layout.layout_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // Example trace: if the EditText is missing, the cancel and clear lookups succeed. id is left
    // at R.id.search_edit_text when the block is exited, and the exception message names that id.
    int id;
    missingId: {
      id = R.id.cancel_text_view;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.clear_search_image_view;
      ImageView clearSearchImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchImageView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // Cast only after all three children are found, so a wrong root type surfaces as
      // ClassCastException only when no id is missing. This field and rootView are the same
      // object.
      ConstraintLayout searchViewContainer = (ConstraintLayout) rootView;

      return new SearchViewBinding((ConstraintLayout) rootView, cancelTextView, clearSearchImageView,
          searchEditText, searchViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
