/*
 * Holds typed references to the views of the layout it inflates, including two sub-bindings for
 * included statistic blocks. inflate creates the layout detached, optionally adds it to parent,
 * and hands the root to bind. bind finds each view by id and wraps both included blocks with
 * ChallengeStatisticBinding.bind before it builds the object. A missing id ends in a
 * NullPointerException that names that id, so a constructed binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A binding-class for the fragment_challenge_overview.xml file.
 */
public final class ChallengeOverviewBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView; getRoot returns it unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CircleImageView challengeOverviewManagerImageView;

  @NonNull
  public final TextView challengeOverviewManagerNameTextView;

  @NonNull
  public final RecyclerView challengeOverviewMatchDaysRecyclerView;

  /**
   * A sub-binding for an included block, not a plain view; callers reach the block's own child
   * views through it.
   */
  @NonNull
  public final ChallengeStatisticBinding challengeOverviewPointsLayout;

  /**
   * Same binding type as challengeOverviewPointsLayout, but bound to a different view, so the two
   * blocks hold separate instances.
   */
  @NonNull
  public final ChallengeStatisticBinding challengeOverviewRankLayout;

  @NonNull
  public final TextView challengeOverviewTitleTextView;

  @NonNull
  public final ImageView laurelImageView;

  private ChallengeOverviewBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleImageView challengeOverviewManagerImageView,
      @NonNull TextView challengeOverviewManagerNameTextView,
      @NonNull RecyclerView challengeOverviewMatchDaysRecyclerView,
      @NonNull ChallengeStatisticBinding challengeOverviewPointsLayout,
      @NonNull ChallengeStatisticBinding challengeOverviewRankLayout,
      @NonNull TextView challengeOverviewTitleTextView, @NonNull ImageView laurelImageView) {
    this.rootView = rootView;
    this.challengeOverviewManagerImageView = challengeOverviewManagerImageView;
    this.challengeOverviewManagerNameTextView = challengeOverviewManagerNameTextView;
    this.challengeOverviewMatchDaysRecyclerView = challengeOverviewMatchDaysRecyclerView;
    this.challengeOverviewPointsLayout = challengeOverviewPointsLayout;
    this.challengeOverviewRankLayout = challengeOverviewRankLayout;
    this.challengeOverviewTitleTextView = challengeOverviewTitleTextView;
    this.laurelImageView = laurelImageView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here; passing null and false inflates the layout
   * detached.
   */
  @NonNull
  public static ChallengeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root that bind expects; parent
    // only supplies layout params here. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_challenge_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeOverviewBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be named in the exception.
    int id;
    // The first failing lookup jumps past the return to the throw, with id left at that view's id,
    // and the later views are never looked up.
    missingId: {
      id = R.id.challenge_overview_manager_image_view;
      CircleImageView challengeOverviewManagerImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (challengeOverviewManagerImageView == null) {
        break missingId;
      }

      id = R.id.challenge_overview_manager_name_text_view;
      TextView challengeOverviewManagerNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (challengeOverviewManagerNameTextView == null) {
        break missingId;
      }

      id = R.id.challenge_overview_match_days_recycler_view;
      RecyclerView challengeOverviewMatchDaysRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (challengeOverviewMatchDaysRecyclerView == null) {
        break missingId;
      }

      id = R.id.challenge_overview_points_layout;
      // Fetched as a plain View because only the included block's binding is kept, not the view
      // itself.
      View challengeOverviewPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (challengeOverviewPointsLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; it is handed the
      // found view of the included block.
      ChallengeStatisticBinding binding_challengeOverviewPointsLayout = ChallengeStatisticBinding.bind(challengeOverviewPointsLayout);

      id = R.id.challenge_overview_rank_layout;
      View challengeOverviewRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (challengeOverviewRankLayout == null) {
        break missingId;
      }
      // The second block gets its own ChallengeStatisticBinding instance, built from its own view.
      ChallengeStatisticBinding binding_challengeOverviewRankLayout = ChallengeStatisticBinding.bind(challengeOverviewRankLayout);

      id = R.id.challenge_overview_title_text_view;
      TextView challengeOverviewTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (challengeOverviewTitleTextView == null) {
        break missingId;
      }

      id = R.id.laurel_image_view;
      ImageView laurelImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (laurelImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView, even after every child
      // has been found.
      return new ChallengeOverviewBinding((NestedScrollView) rootView,
          challengeOverviewManagerImageView, challengeOverviewManagerNameTextView,
          challengeOverviewMatchDaysRecyclerView, binding_challengeOverviewPointsLayout,
          binding_challengeOverviewRankLayout, challengeOverviewTitleTextView, laurelImageView);
    }
    // For example, if only laurel_image_view is absent, every earlier lookup succeeds and the
    // message ends with the resource name of laurel_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
