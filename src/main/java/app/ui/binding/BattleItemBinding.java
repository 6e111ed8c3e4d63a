/*
 * Holds direct references to the views of the battle list item so callers read them as fields
 * instead of searching the view tree each time. inflate builds the layout and hands its root to
 * bind. bind resolves the required children, stops at the first one that is absent, and passes all
 * of them to the private constructor. bind can also be called on its own with a view inflated
 * elsewhere; every field is final and set once, so the object reflects the tree as it was at bind
 * time.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BattleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView battleImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView interactionIconImageView;

  @NonNull
  public final CircleImageView managerImageView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Refers to the same ConstraintLayout object as rootView; both come from the view passed to
   * bind.
   */
  @NonNull
  public final ConstraintLayout layout;

  private BattleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView battleImageView, @NonNull TextView descriptionTextView,
      @NonNull Guideline guideline, @NonNull ImageView interactionIconImageView,
      @NonNull CircleImageView managerImageView, @NonNull TextView nameTextView,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.battleImageView = battleImageView;
    this.descriptionTextView = descriptionTextView;
    this.guideline = guideline;
    this.interactionIconImageView = interactionIconImageView;
    this.managerImageView = managerImageView;
    this.nameTextView = nameTextView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a given parent supply layout parameters for
    // the root, while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.list_item_battle, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static BattleItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.battle_image_view;
      ImageView battleImageView = ViewBindings.findChildViewById(rootView, id);
      if (battleImageView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.interaction_icon_image_view;
      ImageView interactionIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (interactionIconImageView == null) {
        break missingId;
      }

      id = R.id.manager_image_view;
      CircleImageView managerImageView = ViewBindings.findChildViewById(rootView, id);
      if (managerImageView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; here it runs
      // only after all six children were found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new BattleItemBinding((ConstraintLayout) rootView, battleImageView, descriptionTextView,
          guideline, interactionIconImageView, managerImageView, nameTextView, layout);
    }
    // id still holds the ID of the lookup that failed: if name_text_view is the only missing
    // child, the message ends with its full resource name in package:id/name_text_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
