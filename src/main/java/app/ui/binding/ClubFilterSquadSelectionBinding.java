/*
 * Wraps the club filter bottom-sheet layout and exposes its title, club list, guideline and apply
 * and reset buttons as non-null fields. Both `inflate` overloads end in `bind`. `bind` checks each
 * required child in a fixed order and constructs the binding only when all are present. Otherwise
 * it throws, naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ClubFilterSquadSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyButtonTextView;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final RecyclerView clubsList;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView resetButtonTextView;

  /**
   * Refers to the same object as `rootView`, which `bind` assigns by casting the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView swipeIndicator;

  @NonNull
  public final TextView titleTextView;

  /**
   * Reached only from `bind`, after every argument has passed its null check.
   */
  private ClubFilterSquadSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyButtonTextView, @NonNull ConstraintLayout buttonsLayout,
      @NonNull RecyclerView clubsList, @NonNull Guideline guideline,
      @NonNull TextView resetButtonTextView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView swipeIndicator, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.applyButtonTextView = applyButtonTextView;
    this.buttonsLayout = buttonsLayout;
    this.clubsList = clubsList;
    this.guideline = guideline;
    this.resetButtonTextView = resetButtonTextView;
    this.contentLayout = contentLayout;
    this.swipeIndicator = swipeIndicator;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the layout's root layout
   * attributes have no parent to generate params against, so whoever adds the view supplies them.
   */
  @NonNull
  public static ClubFilterSquadSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to `parent` itself when asked, so `attachToParent` true
   * requires a non-null `parent`.
   */
  @NonNull
  public static ClubFilterSquadSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_club_filter_squad_player_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks seven children in order: apply button, buttons layout, club list, guideline, reset
   * button, swipe indicator and title. The first one that is null stops the block.
   */
  @NonNull
  public static ClubFilterSquadSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.apply_button_text_view;
      TextView applyButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (applyButtonTextView == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.clubs_list;
      RecyclerView clubsList = ViewBindings.findChildViewById(rootView, id);
      if (clubsList == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.reset_button_text_view;
      TextView resetButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonTextView == null) {
        break missingId;
      }

      // Taken straight from the root with no id change. A non-`ConstraintLayout` root raises a
      // cast exception rather than the missing-view one.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.swipe_indicator;
      ImageView swipeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicator == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ClubFilterSquadSelectionBinding((ConstraintLayout) rootView, applyButtonTextView,
          buttonsLayout, clubsList, guideline, resetButtonTextView, contentLayout, swipeIndicator,
          titleTextView);
    }
    // Builds the message from the id of the lookup that failed. If the club list is missing, it
    // names `clubs_list`, because `id` was set to it just before the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
