/*
 * Binds a layout inflated from fragment_manager_transfers whose root is itself a RecyclerView.
 * inflate builds the tree and passes it to bind, which only checks for null and casts before
 * calling the private constructor.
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

/**
 * The layout is a single RecyclerView, so the root and calroRexList are the same object
 * and nothing is looked up.
 */
public final class CalroRexBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView calroRexList;

  private CalroRexBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView calroRexList) {
    this.rootView = rootView;
    this.calroRexList = calroRexList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalroRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true with a null parent,
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_manager_transfers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalroRexBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null argument would pass both casts and
    // yield a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException when the given view is not a RecyclerView.
    RecyclerView calroRexList = (RecyclerView) rootView;

    return new CalroRexBinding((RecyclerView) rootView, calroRexList);
  }
}
