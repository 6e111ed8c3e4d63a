/*
 * Binds the sell-player confirmation screen, collecting nine views under a ConstraintLayout root
 * by the ids h, c, d, b, f, e, g, j and i. Seven are kept as plain View and two as TextView, so
 * bind's type checks matter only for f and e. The lookup order is the field order, which is also
 * the constructor's parameter order, and the first missing id ends bind with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_transfers_sell_player_confirmation as TransfersSellPlayerConfirmationActivity reads them.
 */
public final class TransfersSellPlayerConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the field gives access only to View methods; a caller needing more
   * must cast.
   */
  @NonNull
  public final View h;

  @NonNull
  public final View c;

  @NonNull
  public final View d;

  @NonNull
  public final View b;

  /**
   * One of the two TextView fields; a view with id f of another class makes bind fail with
   * ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final TextView f;

  @NonNull
  public final TextView e;

  @NonNull
  public final View g;

  @NonNull
  public final View j;

  @NonNull
  public final View i;

  /**
   * Seven parameters share the View type and two share TextView, so the argument order in bind is
   * the only thing tying each view to its field.
   */
  private TransfersSellPlayerConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull View h, @NonNull View c, @NonNull View d, @NonNull View b, @NonNull TextView f, @NonNull TextView e, @NonNull View g, @NonNull View j, @NonNull View i) {
    this.rootView = rootView;
    this.h = h;
    this.c = c;
    this.d = d;
    this.b = b;
    this.f = f;
    this.e = e;
    this.g = g;
    this.j = j;
    this.i = i;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfersSellPlayerConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfersSellPlayerConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false regardless of the flag, so bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_transfers_sell_player_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfersSellPlayerConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are tried in the order h, c, d, b, f, e, g, j, i; with only g and i missing, the
      // exception names g.
      id = R.id.h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.f;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.g;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.j;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      return new TransfersSellPlayerConfirmationBinding((ConstraintLayout) rootView, h, c, d, b, f, e, g, j, i);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
