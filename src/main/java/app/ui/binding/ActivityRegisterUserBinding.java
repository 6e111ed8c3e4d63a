/*
 * Gives typed access to seventeen views of the activity_register_user layout, each stored in a
 * field with the same one-letter name as its resource id. inflate builds the view tree and hands
 * its root to bind. bind looks up the ids in the order d, b, n, l, k, i, c, m, j, q, o, e, p, h,
 * f, r, s and builds the holder only after all succeed. A missing id throws with that id's
 * resource name, so a partly bound instance never exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_register_user as RegisterUserActivity reads them.
 */
public final class ActivityRegisterUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed as plain View accept any widget in the layout. The EditText, SwitchCompat and
   * TextView fields below are stricter because the lookup result is cast to those types.
   */
  @NonNull
  public final View d;

  @NonNull
  public final View b;

  @NonNull
  public final View n;

  @NonNull
  public final View l;

  @NonNull
  public final View k;

  @NonNull
  public final View i;

  /**
   * c, m and j are the three EditText fields, so their content can be read and changed through the
   * EditText API without a cast.
   */
  @NonNull
  public final EditText c;

  @NonNull
  public final EditText m;

  @NonNull
  public final EditText j;

  /**
   * The only SwitchCompat field; the view under R.id.q must be a SwitchCompat or a subclass, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SwitchCompat q;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView e;

  @NonNull
  public final View p;

  @NonNull
  public final View h;

  @NonNull
  public final View f;

  @NonNull
  public final TextView r;

  @NonNull
  public final View s;

  /**
   * Parameters follow the field order, not alphabetical order, and the call at the end of bind
   * passes them in the same sequence.
   */
  private ActivityRegisterUserBinding(@NonNull ConstraintLayout rootView, @NonNull View d, @NonNull View b, @NonNull View n, @NonNull View l, @NonNull View k, @NonNull View i, @NonNull EditText c, @NonNull EditText m, @NonNull EditText j, @NonNull SwitchCompat q, @NonNull TextView o, @NonNull TextView e, @NonNull View p, @NonNull View h, @NonNull View f, @NonNull TextView r, @NonNull View s) {
    this.rootView = rootView;
    this.d = d;
    this.b = b;
    this.n = n;
    this.l = l;
    this.k = k;
    this.i = i;
    this.c = c;
    this.m = m;
    this.j = j;
    this.q = q;
    this.o = o;
    this.e = e;
    this.p = p;
    this.h = h;
    this.f = f;
    this.r = r;
    this.s = s;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root, not parent, comes back; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_register_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order follows the field order; id is reassigned before each lookup so a break carries
    // the failing id out of the block.
    missingId: {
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

      id = R.id.n;
      View n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.l;
      View l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      // From here some lookups cast to narrower types, so a view of another class under those ids
      // raises a ClassCastException instead of the missing-view error.
      id = R.id.c;
      EditText c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.m;
      EditText m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.j;
      EditText j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.q;
      SwitchCompat q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.o;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.p;
      View p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.r;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.s;
      View s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      // Argument order must match the constructor; several arguments share the type View, so a
      // swap would compile and bind the wrong views.
      return new ActivityRegisterUserBinding((ConstraintLayout) rootView, d, b, n, l, k, i, c, m, j, q, o, e, p, h, f, r, s);
    }
    // Example: if the layout has every id except h, the first thirteen lookups succeed and the
    // fourteenth, h, breaks. f, r and s are never searched, and the message gives the resource
    // name of h.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
