/*
 * Wraps a layout whose root is itself a RecyclerView, so there are no child lookups. bind checks
 * for null, casts the root, and stores it in both the private root and the public recyclerView
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalnetix.bundesliga.R;

public final class ZalneRiaBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ZalneRiaBinding(@NonNull RecyclerView rootView,
                                  @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalneRiaBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_competition_table_official, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalneRiaBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException with the message rootView, because no
    // resource lookup happens here that could report a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException at this cast.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ZalneRiaBinding((RecyclerView) rootView, recyclerView);
  }
}
