/*
 * Builds or wraps a single rule row and exposes its two texts and two icons as typed fields.
 * inflate creates the row from its layout and passes the root to bind. bind resolves the four
 * children by ID and throws if any of them is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_league_rule_item: one league rule with its value or state and an info icon.
 */
public final class LeagueRuleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView valueTextView;

  @NonNull
  public final ImageView stateImageView;

  @NonNull
  public final ImageView infoIconImageView;

  private LeagueRuleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameTextView, @NonNull TextView valueTextView, @NonNull ImageView stateImageView, @NonNull ImageView infoIconImageView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.valueTextView = valueTextView;
    this.stateImageView = stateImageView;
    this.infoIconImageView = infoIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row's root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; adding the row is left to the check below, so
    // bind always receives the row root rather than the parent.
    View root = inflater.inflate(R.layout.layout_league_rule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueRuleItemBinding bind(@NonNull View rootView) {
    // Checks run name, value, state, then info icon. id keeps the ID being checked so the failure
    // path can report it.
    int id;
    missingId: {
      id = R.id.name_text_view;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no such descendant exists.
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      id = R.id.state_image_view;
      ImageView stateImageView = ViewBindings.findChildViewById(rootView, id);
      if (stateImageView == null) {
        break missingId;
      }

      id = R.id.info_icon_image_view;
      ImageView infoIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoIconImageView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded, so every field is non-null; the root must
      // be a ConstraintLayout for the cast to pass.
      return new LeagueRuleItemBinding((ConstraintLayout) rootView, nameTextView, valueTextView, stateImageView, infoIconImageView);
    }
    // Shared failure path for every break above. The NullPointerException carries the resource
    // name of the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
