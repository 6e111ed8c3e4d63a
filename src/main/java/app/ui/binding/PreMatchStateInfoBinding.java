/*
 * Gives typed access to four TextViews in the layout_pre_match_state_info tree: a participants
 * text and a me text for each of two groups. inflate builds the tree detached, optionally adds it
 * to a parent, then calls bind. bind looks up each id in order and throws, naming the first one
 * missing, so only a complete set of views reaches the private constructor.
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
 * Holds the views of layout_pre_match_state_info: participant counts of both groups before a versus challenge starts.
 */
public final class PreMatchStateInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstGroupParticipantsText;

  @NonNull
  public final TextView secondGroupParticipantsText;

  @NonNull
  public final TextView firstGroupMeTextView;

  @NonNull
  public final TextView secondGroupMeTextView;

  /**
   * Private, so bind's null checks run before any instance exists. The four TextViews are stored
   * as passed.
   */
  private PreMatchStateInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstGroupParticipantsText, @NonNull TextView secondGroupParticipantsText, @NonNull TextView firstGroupMeTextView, @NonNull TextView secondGroupMeTextView) {
    this.rootView = rootView;
    this.firstGroupParticipantsText = firstGroupParticipantsText;
    this.secondGroupParticipantsText = secondGroupParticipantsText;
    this.firstGroupMeTextView = firstGroupMeTextView;
    this.secondGroupMeTextView = secondGroupMeTextView;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreMatchStateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; attaching happens only through the explicit addView. With
   * attachToParent true and a null parent, that call throws a NullPointerException.
   */
  @NonNull
  public static PreMatchStateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pre_match_state_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreMatchStateInfoBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block, which skips the constructor and leaves id set to
    // that view's id for the error message below.
    missingId: {
      id = R.id.first_group_participants_text;
      TextView firstGroupParticipantsText = ViewBindings.findChildViewById(rootView, id);
      if (firstGroupParticipantsText == null) {
        break missingId;
      }

      id = R.id.second_group_participants_text;
      TextView secondGroupParticipantsText = ViewBindings.findChildViewById(rootView, id);
      if (secondGroupParticipantsText == null) {
        break missingId;
      }

      id = R.id.first_group_me_text_view;
      TextView firstGroupMeTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstGroupMeTextView == null) {
        break missingId;
      }

      // Example: if only second_group_me_text_view is missing, the first three lookups pass and
      // the message names that id.
      id = R.id.second_group_me_text_view;
      TextView secondGroupMeTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondGroupMeTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new PreMatchStateInfoBinding((ConstraintLayout) rootView, firstGroupParticipantsText, secondGroupParticipantsText, firstGroupMeTextView, secondGroupMeTextView);
    }
    // getResourceName turns the integer id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
