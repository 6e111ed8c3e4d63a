/*
 * Binds the sell-players layout: a RecyclerView d, a SwipeRefreshLayout e, a TextView b and two
 * plain views f and c, all under a ConstraintLayout root. Both inflate overloads end in bind,
 * which resolves the five ids in the order f, c, d, b, e and returns a binding only when all of
 * them exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_transfers_sell_players as TransfersSellPlayersView reads them.
 */
public final class TransfersSellPlayersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View f;

  @NonNull
  public final View c;

  @NonNull
  public final RecyclerView d;

  @NonNull
  public final TextView b;

  /**
   * Looked up by its own id like the others; bind does not check where it sits in the layout
   * relative to d.
   */
  @NonNull
  public final SwipeRefreshLayout e;

  private TransfersSellPlayersBinding(@NonNull ConstraintLayout rootView, @NonNull View f, @NonNull View c, @NonNull RecyclerView d, @NonNull TextView b, @NonNull SwipeRefreshLayout e) {
    this.rootView = rootView;
    this.f = f;
    this.c = c;
    this.d = d;
    this.b = b;
    this.e = e;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached root, with no parent and no attaching.
   */
  @NonNull
  public static TransfersSellPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfersSellPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_transfers_sell_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfersSellPlayersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first failed lookup, for instance e when f, c, d and b are present, leaves id at
      // R.id.e for the error message below.
      id = R.id.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      RecyclerView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.e;
      SwipeRefreshLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      return new TransfersSellPlayersBinding((ConstraintLayout) rootView, f, c, d, b, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a missing view surfaces like a null
    // dereference at the bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
