/*
 * Collects the views of the challenge top-ten screen layout into one object with a typed field for
 * each view, so callers do not have to look each one up again. inflate builds the view tree from
 * the layout and passes its root to bind. bind looks up each required view under that root in a
 * fixed order and hands them to the private constructor. If any view is absent, bind throws a
 * NullPointerException that names the first missing one. The included position row is wrapped in
 * its own LannoLorItemBinding, and the onboarding view is kept as an unexpanded ViewStub.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ChallengeTopTenBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the view it is given to ConstraintLayout, so a layout
   * whose root is any other type fails with a ClassCastException before this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView lannoLorList;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final LinearLayout managerImagesLayout;

  @NonNull
  public final TextView managersCountText;

  /**
   * This holds a nested binding rather than a raw View, so callers reach the row's inner views
   * through this object.
   */
  @NonNull
  public final LannoLorItemBinding myPositionLayout;

  /**
   * This field holds the stub itself. After a caller inflates the stub, the stub removes itself
   * from the hierarchy, and this field still points at that detached stub rather than at the
   * inflated content.
   */
  @NonNull
  public final ViewStub onboardingItemView;

  private ChallengeTopTenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView lannoLorList, @NonNull View divider,
      @NonNull TextView emptyStateText, @NonNull ConstraintLayout emptyView,
      @NonNull LinearLayout managerImagesLayout, @NonNull TextView managersCountText,
      @NonNull LannoLorItemBinding myPositionLayout,
      @NonNull ViewStub onboardingItemView) {
    this.rootView = rootView;
    this.lannoLorList = lannoLorList;
    this.divider = divider;
    this.emptyStateText = emptyStateText;
    this.emptyView = emptyView;
    this.managerImagesLayout = managerImagesLayout;
    this.managersCountText = managersCountText;
    this.myPositionLayout = myPositionLayout;
    this.onboardingItemView = onboardingItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeTopTenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the root take layout params that suit
    // parent without being attached yet; the attach is done by hand just below. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_challenge_top_ten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeTopTenBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first view that
    // is missing. For example, a layout without divider_view passes the first check, breaks at the
    // second, and the exception names divider_view.
    missingId: {
      id = R.id.challenge_ranking_list;
      RecyclerView lannoLorList = ViewBindings.findChildViewById(rootView, id);
      if (lannoLorList == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_state_text_view;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.manager_images_layout;
      LinearLayout managerImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerImagesLayout == null) {
        break missingId;
      }

      id = R.id.managers_count_text_view;
      TextView managersCountText = ViewBindings.findChildViewById(rootView, id);
      if (managersCountText == null) {
        break missingId;
      }

      // Only the included row's root is checked here. Its inner views are resolved by
      // LannoLorItemBinding.bind on the next line, before the stub lookup below.
      id = R.id.my_position_layout;
      View myPositionLayout = ViewBindings.findChildViewById(rootView, id);
      if (myPositionLayout == null) {
        break missingId;
      }
      LannoLorItemBinding binding_myPositionLayout = LannoLorItemBinding.bind(myPositionLayout);

      id = R.id.onboarding_item_view;
      ViewStub onboardingItemView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Several of them share a type,
      // so a swap would still compile but would put views in the wrong fields.
      return new ChallengeTopTenBinding((ConstraintLayout) rootView, lannoLorList, divider,
          emptyStateText, emptyView, managerImagesLayout, managersCountText,
          binding_myPositionLayout, onboardingItemView);
    }
    // getResourceName turns the int id into a readable "package:id/name" string for the message,
    // so the failure points at the layout entry rather than at a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
