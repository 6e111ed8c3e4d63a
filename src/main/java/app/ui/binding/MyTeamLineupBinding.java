/*
 * Wraps the lineup screen, whose root is a `StickyNestedScrollView` containing a `LineUpLayout`
 * pitch, a squad list, an empty-state text, a stats selector and a squad section header. `inflate`
 * creates the layout and calls `bind`, which resolves each required child by id in a fixed order.
 * The binding is built only when every lookup succeeds, and `scrollView` is the root itself. A
 * missing view raises an exception naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.ixteLor.myTeamDetails.dragAndDrop.LineUpLayout;

import me.didik.component.StickyNestedScrollView;

public final class MyTeamLineupBinding implements ViewBinding {
  /**
   * The layout's root is the scroll view, so `getRoot` returns a `StickyNestedScrollView` rather
   * than a plain layout.
   */
  @NonNull
  private final StickyNestedScrollView rootView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final RecyclerView mySquadList;

  /**
   * A custom `LineUpLayout` view, found like any other child. Its type is checked only through the
   * assignment from the lookup.
   */
  @NonNull
  public final LineUpLayout pitchView;

  @NonNull
  public final TextView playerStatsSelectorTextView;

  /**
   * The same object as `rootView`. `bind` casts the root instead of searching for it.
   */
  @NonNull
  public final StickyNestedScrollView scrollView;

  /**
   * A child `ConstraintLayout` under the `root_view_old` id. It is distinct from the actual root,
   * which is the scroll view.
   */
  @NonNull
  public final ConstraintLayout rootViewOld;

  @NonNull
  public final TextView squadCountTextView;

  @NonNull
  public final ConstraintLayout squadSectionHeaderLayout;

  @NonNull
  public final TextView squadSectionTitleTextView;

  /**
   * Private, so only `bind` creates instances, and only once every view is known to be non-null.
   */
  private MyTeamLineupBinding(@NonNull StickyNestedScrollView rootView,
      @NonNull TextView emptyTextView, @NonNull RecyclerView mySquadList,
      @NonNull LineUpLayout pitchView, @NonNull TextView playerStatsSelectorTextView,
      @NonNull StickyNestedScrollView scrollView, @NonNull ConstraintLayout rootViewOld,
      @NonNull TextView squadCountTextView, @NonNull ConstraintLayout squadSectionHeaderLayout,
      @NonNull TextView squadSectionTitleTextView) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.mySquadList = mySquadList;
    this.pitchView = pitchView;
    this.playerStatsSelectorTextView = playerStatsSelectorTextView;
    this.scrollView = scrollView;
    this.rootViewOld = rootViewOld;
    this.squadCountTextView = squadCountTextView;
    this.squadSectionHeaderLayout = squadSectionHeaderLayout;
    this.squadSectionTitleTextView = squadSectionTitleTextView;
  }

  @Override
  @NonNull
  public StickyNestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, then adds the root to `parent` when `attachToParent` is true, which then
   * requires a non-null `parent`.
   */
  @NonNull
  public static MyTeamLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_team_lineup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves eight children by id and one from the root. It stops at the first null lookup, and
   * the exception below reports that lookup's id.
   */
  @NonNull
  public static MyTeamLineupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.empty_text_view;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.my_squad_list;
      RecyclerView mySquadList = ViewBindings.findChildViewById(rootView, id);
      if (mySquadList == null) {
        break missingId;
      }

      id = R.id.pitch_view;
      // Reached only after the empty text and squad list have been found, so a missing pitch is
      // reported even if later views are also absent.
      LineUpLayout pitchView = ViewBindings.findChildViewById(rootView, id);
      if (pitchView == null) {
        break missingId;
      }

      id = R.id.player_stats_selector_text_view;
      TextView playerStatsSelectorTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSelectorTextView == null) {
        break missingId;
      }

      // No lookup and no change to `id`. If the root is not a `StickyNestedScrollView`, this cast
      // throws before the remaining lookups run.
      StickyNestedScrollView scrollView = (StickyNestedScrollView) rootView;

      id = R.id.root_view_old;
      ConstraintLayout rootViewOld = ViewBindings.findChildViewById(rootView, id);
      if (rootViewOld == null) {
        break missingId;
      }

      id = R.id.squad_count_text_view;
      TextView squadCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (squadCountTextView == null) {
        break missingId;
      }

      id = R.id.squad_section_header_layout;
      ConstraintLayout squadSectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (squadSectionHeaderLayout == null) {
        break missingId;
      }

      id = R.id.squad_section_title_text_view;
      TextView squadSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (squadSectionTitleTextView == null) {
        break missingId;
      }

      // The root is passed twice: once as `rootView` and once as `scrollView`.
      return new MyTeamLineupBinding((StickyNestedScrollView) rootView, emptyTextView, mySquadList,
          pitchView, playerStatsSelectorTextView, scrollView, rootViewOld, squadCountTextView,
          squadSectionHeaderLayout, squadSectionTitleTextView);
    }
    // Reports the id set just before the failing lookup. For example, a missing
    // `squad_count_text_view` follows five successful lookups and the root cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
