/*
 * Binds the ranking screen: a CoordinatorLayout root with a motion toolbar, header, sorting radio
 * buttons, a users list, an onboarding stub and three included sub-layouts. inflate creates the
 * tree and passes it to bind. bind checks each required id under the root in a fixed order and
 * throws, naming the first one absent. The ad container, invite block and matchday selector come
 * back as nested bindings built from their sub-trees. contentLayout is the root itself, the same
 * object that getRoot() returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;

public final class RankingFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding that AdContainerBinding.bind builds from the view found under
   * gravite_ad_layout; that layout's children are reached through it.
   */
  @NonNull
  public final AdContainerBinding graviteAdLayout;

  /**
   * InviteFriends Layout
   */
  @NonNull
  public final InviteBinding inviteFriendsLayout;

  @NonNull
  public final RadioButton matchDayRadioButton;

  @NonNull
  public final MotionToolbarLayout motionLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Held as the ViewStub itself; calling inflate() on it replaces the stub in the hierarchy and
   * returns the new view, which this field does not track.
   */
  @NonNull
  public final ViewStub onboardingItemView;

  @NonNull
  public final ConstraintLayout rankingHeaderLayout;

  /**
   * Nested binding for the matchday selector include, built right after its root is found under
   * ranking_history_selector_layout.
   */
  @NonNull
  public final MatchdaySelectorBinding rankingHistorySelectorLayout;

  @NonNull
  public final ImageView rankingIndicatorImageView;

  /**
   * Same object as getRoot(): bind casts the root into it rather than looking up an id.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final TextView rankingTitleTextView;

  @NonNull
  public final RecyclerView rankingUsersList;

  @NonNull
  public final RadioButton seasonalRadioButton;

  /**
   * bind finds this group and both radio buttons by separate ids and does not check that the
   * buttons are inside it.
   */
  @NonNull
  public final RadioGroup sortingOptionRadioGroup;

  /**
   * Fifteen positional arguments, two RadioButtons and two CoordinatorLayouts among them, so
   * swapping same-typed ones compiles but misassigns fields; only bind calls this.
   */
  private RankingFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdContainerBinding graviteAdLayout, @NonNull InviteBinding inviteFriendsLayout,
      @NonNull RadioButton matchDayRadioButton, @NonNull MotionToolbarLayout motionLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull ViewStub onboardingItemView,
      @NonNull ConstraintLayout rankingHeaderLayout,
      @NonNull MatchdaySelectorBinding rankingHistorySelectorLayout,
      @NonNull ImageView rankingIndicatorImageView, @NonNull CoordinatorLayout contentLayout,
      @NonNull TextView rankingTitleTextView, @NonNull RecyclerView rankingUsersList,
      @NonNull RadioButton seasonalRadioButton, @NonNull RadioGroup sortingOptionRadioGroup) {
    this.rootView = rootView;
    this.graviteAdLayout = graviteAdLayout;
    this.inviteFriendsLayout = inviteFriendsLayout;
    this.matchDayRadioButton = matchDayRadioButton;
    this.motionLayout = motionLayout;
    this.nestedScrollView = nestedScrollView;
    this.onboardingItemView = onboardingItemView;
    this.rankingHeaderLayout = rankingHeaderLayout;
    this.rankingHistorySelectorLayout = rankingHistorySelectorLayout;
    this.rankingIndicatorImageView = rankingIndicatorImageView;
    this.contentLayout = contentLayout;
    this.rankingTitleTextView = rankingTitleTextView;
    this.rankingUsersList = rankingUsersList;
    this.seasonalRadioButton = seasonalRadioButton;
    this.sortingOptionRadioGroup = sortingOptionRadioGroup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attach stays false so bind gets the layout root, and
    // the manual addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
    // attachToParent set to true with a null parent makes addView run on null and throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // Each step stores its id before searching and breaks out on null, so the throw below always
    // names the first absent view in this order and a binding is never built with a null field.
    missingId: {
      id = R.id.gravite_ad_layout;
      View graviteAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (graviteAdLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before the next id is checked; any
      // exception it raises passes straight to the caller.
      AdContainerBinding binding_graviteAdLayout = AdContainerBinding.bind(graviteAdLayout);

      id = R.id.invite_friends_layout;
      View inviteFriendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsLayout == null) {
        break missingId;
      }
      InviteBinding binding_inviteFriendsLayout = InviteBinding.bind(inviteFriendsLayout);

      id = R.id.match_day_radio_button;
      RadioButton matchDayRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (matchDayRadioButton == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionToolbarLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.onboarding_item_view;
      ViewStub onboardingItemView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingItemView == null) {
        break missingId;
      }

      id = R.id.ranking_header_layout;
      ConstraintLayout rankingHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankingHeaderLayout == null) {
        break missingId;
      }

      id = R.id.ranking_history_selector_layout;
      View rankingHistorySelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankingHistorySelectorLayout == null) {
        break missingId;
      }
      MatchdaySelectorBinding binding_rankingHistorySelectorLayout = MatchdaySelectorBinding.bind(rankingHistorySelectorLayout);

      id = R.id.ranking_indicator_image_view;
      ImageView rankingIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (rankingIndicatorImageView == null) {
        break missingId;
      }

      // The cast sits among the lookups, so a root that is not a CoordinatorLayout throws a
      // ClassCastException only after the earlier ids were found, and before
      // ranking_title_text_view is checked.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.ranking_title_text_view;
      TextView rankingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankingTitleTextView == null) {
        break missingId;
      }

      id = R.id.ranking_users_list;
      RecyclerView rankingUsersList = ViewBindings.findChildViewById(rootView, id);
      if (rankingUsersList == null) {
        break missingId;
      }

      id = R.id.seasonal_radio_button;
      RadioButton seasonalRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (seasonalRadioButton == null) {
        break missingId;
      }

      id = R.id.sorting_option_radio_group;
      RadioGroup sortingOptionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionRadioGroup == null) {
        break missingId;
      }

      return new RankingFragmentBinding((CoordinatorLayout) rootView, binding_graviteAdLayout,
          binding_inviteFriendsLayout, matchDayRadioButton, motionLayout, nestedScrollView,
          onboardingItemView, rankingHeaderLayout, binding_rankingHistorySelectorLayout,
          rankingIndicatorImageView, contentLayout, rankingTitleTextView, rankingUsersList,
          seasonalRadioButton, sortingOptionRadioGroup);
    }
    // Converts the id left by the failed step into its resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
