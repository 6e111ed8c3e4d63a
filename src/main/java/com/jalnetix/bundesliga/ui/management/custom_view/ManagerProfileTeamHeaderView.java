/*
 * Builds a team lineup header from eleven reusable player rows split over four row layouts.
 * updateLineup stores the caller's players and then asks the lineup API for the formation and the
 * ordered player ids. The observer from createLineupCallback places the rows into layouts by the
 * formation's row counts and binds each row to the matching stored player. The click listener is
 * read only when rows are bound, so setPlayerInLineupClickListener must be called before the
 * lineup response arrives for it to take effect.
 */
package com.jalnetix.bundesliga.ui.management.custom_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.App;
import lineup.Formation;
import com.jalnetix.bundesliga.data.model.LeaguePlayer;
import com.jalnetix.bundesliga.data.model.entities_responses.LineupResponseModel;

import util.DimensionUtils;
import util.LineupUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import listener.PlayerClickListener;

public class ManagerProfileTeamHeaderView extends LinearLayout {

    @BindView(2131363205)
    LinearLayout mLayoutGoalKeeper;
    @BindView(2131363198)
    LinearLayout mLayoutDefender;
    @BindView(2131363216)
    LinearLayout mLayoutMidFielder;
    @BindView(2131363203)
    LinearLayout mLayoutForward;

    /**
     * The rows are created once in initViews and reused, and index i always shows the lineup id at
     * the same index.
     */
    private ManagerProfileLineUpPlayerView[] lineUpViews;
    private PlayerClickListener clickListener;
    /**
     * Holds a copy of the players from the last updateLineup call, which findPlayer searches when
     * the response comes in.
     */
    private final List<LeaguePlayer> players = new ArrayList<>();
    private Formation formation;

    public ManagerProfileTeamHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    private void loadLineup(String leagueId, String teamId, boolean isLeague) {
        App.getInstance().getComponent().getDataManager().getApiManager().getLineupApi()
                .fetchLineup(leagueId, teamId, createLineupCallback(isLeague));
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(2131558963, this, true);
        ButterKnife.bind(this);
        // The array size caps the lineup at eleven entries. A formation whose three rows add up to
        // more than ten, besides the first entry, would index past it.
        lineUpViews = new ManagerProfileLineUpPlayerView[11];
        for (int i = 0; i < 11; i++) {
            lineUpViews[i] = new ManagerProfileLineUpPlayerView(context);
        }
    }

    public void updateLineup(String leagueId, String teamId, List<LeaguePlayer> players, boolean isLeague) {
        // The list is refilled before the request starts, so the response callback looks players
        // up in this team's list.
        this.players.clear();
        this.players.addAll(players);
        loadLineup(leagueId, teamId, isLeague);
    }

    private DisposableSingleObserver<LineupResponseModel> createLineupCallback(boolean isLeague) {
        return new DisposableSingleObserver<LineupResponseModel>() {
            @Override
            public void onSuccess(LineupResponseModel lineupResponseModel) {
                if (lineupResponseModel == null) {
                    return;
                }
                Formation type = Formation.valueOfEnum(lineupResponseModel.getType());
                String[] playerIds = LineupUtils.getPlayerIds(lineupResponseModel.getPlayers());

                formation = type;
                // An empty id list leaves every layout empty, though formation is still updated.
                if (playerIds.length > 0) {
                    int firstRowCount = Formation.getPositionsInRow(formation, 1);
                    int secondRowCount = Formation.getPositionsInRow(formation, 2);
                    int thirdRowCount = Formation.getPositionsInRow(formation, 3);
                    int verticalPadding = DimensionUtils.dpToPx(5);
                    int horizontalPadding;
                    // rows of six players need narrower side padding
                    if (firstRowCount != 6 && secondRowCount != 6) {
                        horizontalPadding = DimensionUtils.dpToPx(5);
                    } else {
                        horizontalPadding = DimensionUtils.dpToPx(2);
                    }
                    // the first lineup entry goes into the forward layout, the formation rows fill the others
                    lineUpViews[0].setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    // If findPlayer yields null, bindPlayer only stores the listener, yet the row
                    // is still added to its layout.
                    lineUpViews[0].bindPlayer(findPlayer(playerIds[0]), isLeague, clickListener);
                    mLayoutForward.addView(lineUpViews[0]);
                    // The row ranges run back to back. With row counts of 4, 4 and 2, index 0 goes
                    // to the forward layout, 1 to 4 to the midfielder layout, 5 to 8 to the
                    // defender layout and 9 to 10 to the goalkeeper layout, ending at 11.
                    int firstRowEnd = 1 + firstRowCount;
                    for (int i = 1; i < firstRowEnd; i++) {
                        lineUpViews[i].setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        lineUpViews[i].bindPlayer(findPlayer(playerIds[i]), isLeague, clickListener);
                        mLayoutMidFielder.addView(lineUpViews[i]);
                    }
                    int secondRowEnd = firstRowEnd + secondRowCount;
                    for (int i = firstRowEnd; i < secondRowEnd; i++) {
                        lineUpViews[i].setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        lineUpViews[i].bindPlayer(findPlayer(playerIds[i]), isLeague, clickListener);
                        mLayoutDefender.addView(lineUpViews[i]);
                    }
                    int thirdRowEnd = secondRowEnd + thirdRowCount;
                    for (int i = secondRowEnd; i < thirdRowEnd; i++) {
                        lineUpViews[i].setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        lineUpViews[i].bindPlayer(findPlayer(playerIds[i]), isLeague, clickListener);
                        mLayoutGoalKeeper.addView(lineUpViews[i]);
                    }
                }
            }

            // Failures are only logged, and the layouts stay as they were.
            @Override
            public void onError(Throwable e) {
                Logger.logError(e.getMessage());
            }
        };
    }

    private LeaguePlayer findPlayer(String playerId) {
        return LineupUtils.findPlayerById(players, playerId);
    }

    public void setPlayerInLineupClickListener(PlayerClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
