/*
 * Wraps a versus-challenge status panel, exposing six texts for the two groups and a container for
 * point categories as typed fields. inflate creates the panel and passes its root to bind, which
 * can also be used on an existing root. bind resolves seven IDs in a fixed order. Either every
 * view is present and the binding is built, or the first missing ID is reported in a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_live_and_post_match_state_info: scores, participant counts and the point categories of a running or finished versus challenge.
 */
public final class LiveAndPostMatchStateInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstGroupParticipantsSmall;

  @NonNull
  public final TextView secondGroupParticipantsSmall;

  @NonNull
  public final TextView firstGroupMeSmallTextView;

  @NonNull
  public final TextView secondGroupMeSmallTextView;

  @NonNull
  public final TextView firstGroupScore;

  @NonNull
  public final TextView secondGroupScore;

  /**
   * A LinearLayout rather than a text, so it is a container; bind only resolves it and adds
   * nothing to it.
   */
  @NonNull
  public final LinearLayout versusChallengePointCategories;

  /**
   * Private, so each instance has passed the seven null checks in bind.
   */
  private LiveAndPostMatchStateInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstGroupParticipantsSmall, @NonNull TextView secondGroupParticipantsSmall, @NonNull TextView firstGroupMeSmallTextView, @NonNull TextView secondGroupMeSmallTextView, @NonNull TextView firstGroupScore, @NonNull TextView secondGroupScore, @NonNull LinearLayout versusChallengePointCategories) {
    this.rootView = rootView;
    this.firstGroupParticipantsSmall = firstGroupParticipantsSmall;
    this.secondGroupParticipantsSmall = secondGroupParticipantsSmall;
    this.firstGroupMeSmallTextView = firstGroupMeSmallTextView;
    this.secondGroupMeSmallTextView = secondGroupMeSmallTextView;
    this.firstGroupScore = firstGroupScore;
    this.secondGroupScore = secondGroupScore;
    this.versusChallengePointCategories = versusChallengePointCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveAndPostMatchStateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveAndPostMatchStateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding is left to the check below, so bind receives
    // the panel root and not the parent.
    View root = inflater.inflate(R.layout.layout_live_and_post_match_state_info, parent, false);
    // A true attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveAndPostMatchStateInfoBinding bind(@NonNull View rootView) {
    // id is set before each lookup and so names the view that was missing when a break exits the
    // block. The first-group views are checked before their second-group counterparts.
    int id;
    missingId: {
      // For example, if first_group_participants_small and second_group_score are both absent,
      // only first_group_participants_small is reported, because the search stops at the first
      // gap.
      id = R.id.first_group_participants_small;
      TextView firstGroupParticipantsSmall = ViewBindings.findChildViewById(rootView, id);
      if (firstGroupParticipantsSmall == null) {
        break missingId;
      }

      id = R.id.second_group_participants_small;
      TextView secondGroupParticipantsSmall = ViewBindings.findChildViewById(rootView, id);
      if (secondGroupParticipantsSmall == null) {
        break missingId;
      }

      id = R.id.first_group_me_small_text_view;
      TextView firstGroupMeSmallTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstGroupMeSmallTextView == null) {
        break missingId;
      }

      id = R.id.second_group_me_small_text_view;
      TextView secondGroupMeSmallTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondGroupMeSmallTextView == null) {
        break missingId;
      }

      id = R.id.first_group_score;
      TextView firstGroupScore = ViewBindings.findChildViewById(rootView, id);
      if (firstGroupScore == null) {
        break missingId;
      }

      id = R.id.second_group_score;
      TextView secondGroupScore = ViewBindings.findChildViewById(rootView, id);
      if (secondGroupScore == null) {
        break missingId;
      }

      // The last lookup; the view with this ID must be a LinearLayout or a subclass, otherwise the
      // assignment fails with a ClassCastException.
      id = R.id.versus_challenge_point_categories;
      LinearLayout versusChallengePointCategories = ViewBindings.findChildViewById(rootView, id);
      if (versusChallengePointCategories == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root must be a ConstraintLayout for the
      // cast.
      return new LiveAndPostMatchStateInfoBinding((ConstraintLayout) rootView, firstGroupParticipantsSmall, secondGroupParticipantsSmall, firstGroupMeSmallTextView, secondGroupMeSmallTextView, firstGroupScore, secondGroupScore, versusChallengePointCategories);
    }
    // Common failure exit for every break. getResourceName gives the ID's package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
