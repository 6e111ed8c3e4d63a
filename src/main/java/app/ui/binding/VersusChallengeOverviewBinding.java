/*
 * Gives typed access to layout fragment_versus_challenge_overview. Its root is a NestedScrollView
 * holding two group logo images, a bordered text, a stage FrameLayout and two included info
 * sections. inflate turns the resource into views and passes the root to bind. bind finds each
 * child by id, wraps the included sections in LiveAndPostMatchStateInfoBinding and
 * PreMatchStateInfoBinding, and calls the private constructor. bind requires both sections, so the
 * layout must contain both ids at the same time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.TextViewWithBorder;

public final class VersusChallengeOverviewBinding implements ViewBinding {
  /**
   * This is the same object as scrollView, returned by getRoot typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView firstGroupLogoImageView;

  /**
   * The two included sections are held as their own bindings, so their inner views are reached
   * through typed fields instead of ids.
   */
  @NonNull
  public final LiveAndPostMatchStateInfoBinding liveAndPostMatchStateInfo;

  @NonNull
  public final PreMatchStateInfoBinding preMatchStateInfo;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView secondGroupLogoImageView;

  @NonNull
  public final FrameLayout versusChallengeOverviewStageLayout;

  @NonNull
  public final TextViewWithBorder versusTextView;

  /**
   * firstGroupLogoImageView and secondGroupLogoImageView share a type, so swapping them at the
   * call in bind would compile but mix up the two logos.
   */
  private VersusChallengeOverviewBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView firstGroupLogoImageView,
      @NonNull LiveAndPostMatchStateInfoBinding liveAndPostMatchStateInfo,
      @NonNull PreMatchStateInfoBinding preMatchStateInfo,
      @NonNull NestedScrollView scrollView, @NonNull ImageView secondGroupLogoImageView,
      @NonNull FrameLayout versusChallengeOverviewStageLayout,
      @NonNull TextViewWithBorder versusTextView) {
    this.rootView = rootView;
    this.firstGroupLogoImageView = firstGroupLogoImageView;
    this.liveAndPostMatchStateInfo = liveAndPostMatchStateInfo;
    this.preMatchStateInfo = preMatchStateInfo;
    this.scrollView = scrollView;
    this.secondGroupLogoImageView = secondGroupLogoImageView;
    this.versusChallengeOverviewStageLayout = versusChallengeOverviewStageLayout;
    this.versusTextView = versusTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VersusChallengeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root rather than parent.
    // The optional addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_versus_challenge_overview, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is called on
    // it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersusChallengeOverviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.first_group_logo_image_view;
      ImageView firstGroupLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstGroupLogoImageView == null) {
        break missingId;
      }

      // The id live_and_post_match_state_info_layout differs from the field name
      // liveAndPostMatchStateInfo.
      id = R.id.live_and_post_match_state_info_layout;
      View liveAndPostMatchStateInfo = ViewBindings.findChildViewById(rootView, id);
      if (liveAndPostMatchStateInfo == null) {
        break missingId;
      }
      // The found view is wrapped right away, so the constructor gets the section's binding rather
      // than the bare view.
      LiveAndPostMatchStateInfoBinding binding_liveAndPostMatchStateInfo =
          LiveAndPostMatchStateInfoBinding.bind(liveAndPostMatchStateInfo);

      id = R.id.pre_match_state_info_layout;
      View preMatchStateInfo = ViewBindings.findChildViewById(rootView, id);
      if (preMatchStateInfo == null) {
        break missingId;
      }
      PreMatchStateInfoBinding binding_preMatchStateInfo = PreMatchStateInfoBinding.bind(preMatchStateInfo);

      // scrollView is the root itself, not a child found by id. A root of another type fails here
      // with ClassCastException after the first three lookups have passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.second_group_logo_image_view;
      ImageView secondGroupLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondGroupLogoImageView == null) {
        break missingId;
      }

      id = R.id.versus_challenge_overview_stage_layout;
      FrameLayout versusChallengeOverviewStageLayout = ViewBindings.findChildViewById(rootView, id);
      if (versusChallengeOverviewStageLayout == null) {
        break missingId;
      }

      id = R.id.versus_text_view;
      // The generic lookup casts to TextViewWithBorder on assignment, so a plain text view under
      // versus_text_view throws ClassCastException rather than the missing-id error.
      TextViewWithBorder versusTextView = ViewBindings.findChildViewById(rootView, id);
      if (versusTextView == null) {
        break missingId;
      }

      return new VersusChallengeOverviewBinding((NestedScrollView) rootView,
          firstGroupLogoImageView, binding_liveAndPostMatchStateInfo, binding_preMatchStateInfo,
          scrollView, secondGroupLogoImageView, versusChallengeOverviewStageLayout, versusTextView);
    }
    // Example: with only versus_text_view absent, every earlier lookup passes and id still holds
    // R.id.versus_text_view. Its full resource name from getResourceName ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
