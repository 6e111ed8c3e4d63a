/*
 * Shows a manager's bought and sold counts and team value beside a swappable graph, with three
 * period buttons and two navigation buttons. The period buttons act as a single choice: each
 * handler paints its own button active and the other two inactive, then tells the listener set
 * through setListener, which can swap the graph through addGraph. Without a listener, clicks only
 * change the button styling. Views and colors are filled by the binding during initView, before
 * any handler can run.
 */
package com.jalnetix.bundesliga.ui.managerProfile.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.MoneyFormatter;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.data.model.LeagueManager;
import com.jalnetix.bundesliga.data.model.LeagueManagerSeasonStats;

import charts.GraphView;

import listeners.GraphListener;

public class ManagerTeamPlayerGraphView extends LinearLayout {
    @BindView(R.id.manager_stats_one_month_btn)
    Button mOneMonthButton;
    @BindView(R.id.manager_stats_three_months_btn)
    Button mThreeMonthButton;
    @BindView(R.id.manager_stats_one_year_btn)
    Button mOneYearButton;

    // graph
    @BindView(R.id.graph_container)
    LinearLayout mGraphContainer;

    @BindView(R.id.manager_stats_bought_players_txt)
    TextView mBoughtPlayers;
    @BindView(R.id.manager_stats_sold_players_txt)
    TextView mSoldPlayers;
    @BindView(R.id.manager_stats_team_worth_txt)
    TextView mTeamWorth;

    /**
     * Resolved color ints, set once by the binding and used as the text color for unselected and
     * selected period buttons.
     */
    @BindColor(R.color.inactive_tab)
    int inactiveButtonColor;
    @BindColor(R.color.white)
    int whiteColor;

    private GraphListener listener;

    public ManagerTeamPlayerGraphView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.manager_team_player_graph_view_layout, this, true);
        ButterKnife.bind(this);
    }

    public void addGraph(GraphView view) {
        // Clearing first keeps at most one graph in the container, so repeated calls replace
        // rather than stack.
        mGraphContainer.removeAllViews();
        mGraphContainer.addView(view);
    }

    /**
     * manager and its league user are dereferenced without checks and must be non-null;
     * seasonStats may be null, which shows zero bought and sold.
     */
    public void bindStats(LeagueManager manager, LeagueManagerSeasonStats seasonStats) {
        long maxTeamValue = manager.getLeagueUser().getMaxTeamValue();
        // A zero maximum falls back to the current team value, for example maximum 0 and team
        // value 5000000 shows 5000000 through formatLong.
        if (maxTeamValue == 0) maxTeamValue = manager.getTeamValue();
        int bought = 0, sold = 0;
        if (seasonStats != null) {
            bought = seasonStats.getBoughtPlayers();
            sold = seasonStats.getSoldPlayers();
        }
        mBoughtPlayers.setText(MoneyFormatter.amountFormatter.formatInt(bought));
        mSoldPlayers.setText(MoneyFormatter.amountFormatter.formatInt(sold));
        mTeamWorth.setText(MoneyFormatter.amountFormatter.formatLong(maxTeamValue));
    }

    @OnClick(R.id.manager_stats_one_month_btn)
    void onOneMonthClick() {
        mOneMonthButton.setBackgroundResource(R.drawable.active_button_background);
        mThreeMonthButton.setBackgroundResource(R.drawable.inactive_button_background);
        mOneYearButton.setBackgroundResource(R.drawable.inactive_button_background);
        mThreeMonthButton.setTextColor(inactiveButtonColor);
        mOneMonthButton.setTextColor(whiteColor);
        mOneYearButton.setTextColor(inactiveButtonColor);
        if (listener != null) listener.onOneMonthSelected();
    }

    @OnClick(R.id.manager_stats_one_year_btn)
    void onOneYearClick() {
        mOneMonthButton.setBackgroundResource(R.drawable.inactive_button_background);
        mThreeMonthButton.setBackgroundResource(R.drawable.inactive_button_background);
        mOneYearButton.setBackgroundResource(R.drawable.active_button_background);
        mOneYearButton.setTextColor(whiteColor);
        mOneMonthButton.setTextColor(inactiveButtonColor);
        mThreeMonthButton.setTextColor(inactiveButtonColor);
        if (listener != null) listener.onOneYearSelected();
    }

    @OnClick(R.id.manager_stats_three_months_btn)
    void onThreeMonthsClick() {
        mOneMonthButton.setBackgroundResource(R.drawable.inactive_button_background);
        mThreeMonthButton.setBackgroundResource(R.drawable.active_button_background);
        mOneYearButton.setBackgroundResource(R.drawable.inactive_button_background);
        mOneMonthButton.setTextColor(inactiveButtonColor);
        mThreeMonthButton.setTextColor(whiteColor);
        mOneYearButton.setTextColor(inactiveButtonColor);
        if (listener != null) listener.onThreeMonthsSelected();
    }

    @OnClick(R.id.manager_stats_transfers_btn)
    void onTransfersClick() {
        if (listener != null) listener.onTransfersClicked();
    }

    @OnClick(R.id.manager_stats_view_team_btn)
    void onViewTeamClick() {
        if (listener != null) listener.onViewTeamClicked();
    }

    public void setListener(GraphListener listener) {
        this.listener = listener;
    }
}
