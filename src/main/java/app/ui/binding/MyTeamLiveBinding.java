/*
 * Resolves the eight child views of the live my-team fragment layout into typed fields, so
 * fragment code can use them directly. These include a LiveSquadLineupView, two RecyclerViews and
 * a NestedScrollView. inflate always inflates detached from the parent, optionally adds the view
 * itself, and ends in bind. bind tries each ID in a fixed order and either returns a fully
 * populated instance or throws a NullPointerException naming the first missing ID, so a returned
 * binding never holds a null field. The root is reachable only through getRoot, not through a
 * public field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.lineup.LiveSquadLineupView;

/**
 * View binding for the MyTeamLive fragment layout.
 */
public final class MyTeamLiveBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView emptyPositionTitleTextView;
    /**
     * Holds the custom lineup view; it is required like every other child, and a layout without it
     * makes bind fail.
     */
    @NonNull
    public final LiveSquadLineupView lineupView;
    @NonNull
    public final RecyclerView myTeamLinedUpPlayersList;
    /**
     * Found as a child under the root, so the root ConstraintLayout is not itself the scrolling
     * container.
     */
    @NonNull
    public final NestedScrollView myTeamLiveScrollView;
    @NonNull
    public final TextView myTeamNotInLineUpLabelTextView;
    @NonNull
    public final RecyclerView myTeamNotLinedUpPlayersList;
    @NonNull
    public final TextView pointsTextView;
    @NonNull
    public final TextView pointsTitleTextView;

    /**
     * Only bind calls this, after all eight lookups succeeded, so every argument is non-null.
     */
    private MyTeamLiveBinding(@NonNull final ConstraintLayout rootLayout,
                             @NonNull final TextView emptyPositionTitleTextView,
                             @NonNull final LiveSquadLineupView lineupView,
                             @NonNull final RecyclerView myTeamLinedUpPlayersList,
                             @NonNull final NestedScrollView myTeamLiveScrollView,
                             @NonNull final TextView myTeamNotInLineUpLabelTextView,
                             @NonNull final RecyclerView myTeamNotLinedUpPlayersList,
                             @NonNull final TextView pointsTextView,
                             @NonNull final TextView pointsTitleTextView) {
        this.rootLayout = rootLayout;
        this.emptyPositionTitleTextView = emptyPositionTitleTextView;
        this.lineupView = lineupView;
        this.myTeamLinedUpPlayersList = myTeamLinedUpPlayersList;
        this.myTeamLiveScrollView = myTeamLiveScrollView;
        this.myTeamNotInLineUpLabelTextView = myTeamNotInLineUpLabelTextView;
        this.myTeamNotLinedUpPlayersList = myTeamNotLinedUpPlayersList;
        this.pointsTextView = pointsTextView;
        this.pointsTitleTextView = pointsTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MyTeamLiveBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates with parent but attachToRoot false so layout params come from the parent. A
        // true attachToParent then calls addView on parent, which must therefore be non-null.
        final View view = inflater.inflate(R.layout.fragment_my_team_live, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MyTeamLiveBinding bind(@NonNull View view) {

        int id;
        // Labelled block: any null lookup breaks out with id left on the ID that failed, which the
        // code after the block turns into the error message.
        missing_id: {
            id = R.id.empty_position_title_text_view;
            TextView emptyPositionTitleTextView = ViewBindings.findChildViewById(view, id);
            if (emptyPositionTitleTextView == null) {
                break missing_id;
            }
            id = R.id.lineup_view;
            // findChildViewById is generic, so the result is cast to LiveSquadLineupView. A view
            // of another type under this ID throws ClassCastException instead of the missing-view
            // error.
            LiveSquadLineupView lineupView = ViewBindings.findChildViewById(view, id);
            if (lineupView == null) {
                break missing_id;
            }
            id = R.id.my_team_lined_up_players_list;
            RecyclerView myTeamLinedUpPlayersList = ViewBindings.findChildViewById(view, id);
            if (myTeamLinedUpPlayersList == null) {
                break missing_id;
            }
            id = R.id.my_team_live_scroll_view;
            NestedScrollView myTeamLiveScrollView = ViewBindings.findChildViewById(view, id);
            if (myTeamLiveScrollView == null) {
                break missing_id;
            }
            id = R.id.my_team_not_in_line_up_label_text_view;
            TextView myTeamNotInLineUpLabelTextView = ViewBindings.findChildViewById(view, id);
            if (myTeamNotInLineUpLabelTextView == null) {
                break missing_id;
            }
            id = R.id.my_team_not_lined_up_players_list;
            RecyclerView myTeamNotLinedUpPlayersList = ViewBindings.findChildViewById(view, id);
            if (myTeamNotLinedUpPlayersList == null) {
                break missing_id;
            }
            id = R.id.points_text_view;
            TextView pointsTextView = ViewBindings.findChildViewById(view, id);
            if (pointsTextView == null) {
                break missing_id;
            }
            id = R.id.points_title_text_view;
            TextView pointsTitleTextView = ViewBindings.findChildViewById(view, id);
            if (pointsTitleTextView == null) {
                break missing_id;
            }

            // The root is cast inline here, after all lookups. A root of the wrong type is
            // therefore only reported, as ClassCastException, once every child was found.
            return new MyTeamLiveBinding((ConstraintLayout) view,
                    emptyPositionTitleTextView,
                    lineupView,
                    myTeamLinedUpPlayersList,
                    myTeamLiveScrollView,
                    myTeamNotInLineUpLabelTextView,
                    myTeamNotLinedUpPlayersList,
                    pointsTextView,
                    pointsTitleTextView);
        }
        // Reached only after a break. If points_title_text_view is the missing one, the seven
        // earlier lookups succeeded, id still holds R.id.points_title_text_view, and its resource
        // name ends the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
