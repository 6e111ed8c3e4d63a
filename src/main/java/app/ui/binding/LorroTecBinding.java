/*
 * Wraps the fragment_challenge_lineup layout, the lineup screen with a custom pitch view, a squad
 * list, a players headline, an empty-state text and fill and reset buttons. inflate creates the
 * tree from the layout, then bind resolves ten children by id in a fixed order. bind stops at the
 * first child it cannot find and throws with that id's name. Otherwise it returns an object whose
 * public fields point straight at those views, and getRoot gives the ConstraintLayout root for
 * attaching to a fragment or container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.lineup.challengePitch.ChallengePitchLayout;

public final class LorroTecBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView playersHeadlineText;

  @NonNull
  public final RecyclerView squadList;

  @NonNull
  public final LinearLayout pitchFillButton;

  @NonNull
  public final TextView pitchFillText;

  /**
   * Resolved through a generic lookup, so a view with the pitch_layout id that is not a
   * ChallengePitchLayout fails with ClassCastException at this assignment in bind, not with the
   * missing-view error.
   */
  @NonNull
  public final ChallengePitchLayout pitchLayout;

  @NonNull
  public final LinearLayout pitchResetButton;

  @NonNull
  public final TextView pitchResetText;

  @NonNull
  public final TextView playersEmptyText;

  private LorroTecBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonsLayout, @NonNull Guideline guideline,
      @NonNull TextView playersHeadlineText, @NonNull RecyclerView squadList,
      @NonNull LinearLayout pitchFillButton, @NonNull TextView pitchFillText,
      @NonNull ChallengePitchLayout pitchLayout, @NonNull LinearLayout pitchResetButton,
      @NonNull TextView pitchResetText, @NonNull TextView playersEmptyText) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.guideline = guideline;
    this.playersHeadlineText = playersHeadlineText;
    this.squadList = squadList;
    this.pitchFillButton = pitchFillButton;
    this.pitchFillText = pitchFillText;
    this.pitchLayout = pitchLayout;
    this.pitchResetButton = pitchResetButton;
    this.pitchResetText = pitchResetText;
    this.playersEmptyText = playersEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorroTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; the parent only supplies layout params here, and
    // the addView below attaches the view when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_challenge_lineup, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorroTecBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order of the ids below, and the first null breaks out with id still
      // holding that id; if both buttons_layout and guideline are missing, only buttons_layout is
      // reported.
      id = R.id.buttons_layout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.my_players_headline_text_view;
      TextView playersHeadlineText = ViewBindings.findChildViewById(rootView, id);
      if (playersHeadlineText == null) {
        break missingId;
      }

      id = R.id.my_squad_list;
      RecyclerView squadList = ViewBindings.findChildViewById(rootView, id);
      if (squadList == null) {
        break missingId;
      }

      id = R.id.pitch_fill_button_layout;
      LinearLayout pitchFillButton = ViewBindings.findChildViewById(rootView, id);
      if (pitchFillButton == null) {
        break missingId;
      }

      id = R.id.pitch_fill_text_view;
      TextView pitchFillText = ViewBindings.findChildViewById(rootView, id);
      if (pitchFillText == null) {
        break missingId;
      }

      id = R.id.pitch_layout;
      ChallengePitchLayout pitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (pitchLayout == null) {
        break missingId;
      }

      id = R.id.pitch_reset_button_layout;
      LinearLayout pitchResetButton = ViewBindings.findChildViewById(rootView, id);
      if (pitchResetButton == null) {
        break missingId;
      }

      id = R.id.pitch_reset_text_view;
      TextView pitchResetText = ViewBindings.findChildViewById(rootView, id);
      if (pitchResetText == null) {
        break missingId;
      }

      id = R.id.players_empty_text_view;
      TextView playersEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (playersEmptyText == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found, so a root that is not a
      // ConstraintLayout still gets the missing-id error first when a child is absent.
      return new LorroTecBinding((ConstraintLayout) rootView, buttonsLayout, guideline,
          playersHeadlineText, squadList, pitchFillButton, pitchFillText, pitchLayout,
          pitchResetButton, pitchResetText, playersEmptyText);
    }
    // getResourceName turns the integer id into its full resource name for the message; it throws
    // Resources.NotFoundException for an id the resources don't define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
