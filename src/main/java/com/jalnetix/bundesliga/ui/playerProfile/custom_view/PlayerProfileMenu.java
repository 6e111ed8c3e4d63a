/*
 * Renders the player-profile option bar, which adds or removes the player from the scout list for
 * the current league and shares the profile. setPlayerId stores the id and loads the scout list at
 * once, and that list decides whether the scout button starts selected. A tap on the scout button
 * updates the button first and then calls the scout-list service. A failure restores the button
 * and shows a toast, while a success only notifies addRemoveScoutListener. Sharing needs
 * setPlayerStats and setSharePlayerProfileListener to have been called first.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnetix.bundesliga.App;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.data.model.LeaguePlayerStats;
import com.jalnetix.bundesliga.data.model.PlayerSeasonStatsData;
import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse;
import app.model.ScoutPlayer;
import com.jalnetix.bundesliga.modules.main.team.details.scout.ScoutListResponse;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import scoutlist.AddRemoveScoutListener;

import sharing.SharePlayerProfileListener;

import helpers.AnalyticsLogger;
import app.util.ErrorLogger;

@Instrumented
public class PlayerProfileMenu extends LinearLayout {

  /**
   * Text color of the scout label while the player is on the list (the selected state);
   * playerProfileMenuColor is the color for the unselected state.
   */
  @BindColor(R.color.carribean_green_color)
  int greenColor;
  @BindColor(R.color.player_profile_detail_team_color)
  int playerProfileMenuColor;
  @BindView(R.id.layout_add_to_scout_list)
  RelativeLayout mAddRemoveScoutListLayout;
  @BindView(R.id.ptv_scout_list_add_remove)
  TextView mAddRemoveScoutList;

  @BindString(R.string.scout_list_add_player)
  String addToScoutList;
  @BindString(R.string.scout_list_remove_player)
  String removeFromScoutList;
  @BindString(R.string.cant_do_it_right_now)
  String cannotDoItRightNow;

  /**
   * Id of the profiled player, used by both scout-list calls and by containsPlayer, so setPlayerId
   * must run before the first tap.
   */
  private String playerId;
  private AddRemoveScoutListener addRemoveScoutListener;
  private SharePlayerProfileListener sharePlayerProfileListener;
  /**
   * Holds the last non-empty list from the favorites service; it starts empty, so the button shows
   * the add state until a load finds the player.
   */
  private List<ScoutPlayer> scoutList = new ArrayList<>();
  private LeaguePlayerStats leaguePlayerStats;
  private PlayerSeasonStatsData playerSeasonStats;
  private int shareIndex;


  public PlayerProfileMenu(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  /**
   * The layout is inflated into this view before binding because the bound ids live in it; the
   * label starts with the add text before any scout data is known.
   */
  protected void initView(Context context) {
    inflate(context, R.layout.view_header_option_menu, this);
    ButterKnife.bind(this);

    mAddRemoveScoutList.setText(addToScoutList);
  }

  public void setPlayerStats(LeaguePlayerStats leaguePlayerStats, PlayerSeasonStatsData playerSeasonStats, int shareIndex) {
    this.leaguePlayerStats = leaguePlayerStats;
    this.playerSeasonStats = playerSeasonStats;
    this.shareIndex = shareIndex;
  }

  @OnClick(R.id.layout_add_to_scout_list)
  void onClickAddRemoveScoutListLayout() {
    // The view's selected flag is the only record of membership: selected means the player is on
    // the list, so a tap removes, otherwise it adds.
    if (mAddRemoveScoutListLayout.isSelected()) removePlayerFromScoutList();
    else addPlayerToScoutList();
  }

  @OnClick(R.id.layout_share)
  void onClickShareLayout() {
    // Sharing is skipped without notice when no stats or no listener are set; playerSeasonStats is
    // not checked and is serialized as given.
    if (leaguePlayerStats != null && sharePlayerProfileListener != null) {
      // Both values become JSON strings through Gson via the instrumentation wrapper and go to the
      // listener together with shareIndex.
      String html = GsonInstrumentation.toJson(new Gson(), leaguePlayerStats);
      String seasonHtml = GsonInstrumentation.toJson(new Gson(), playerSeasonStats);
      sharePlayerProfileListener.sharePlayerProfile(html, seasonHtml, shareIndex);
    }
  }

  private void addPlayerToScoutList() {
    // Only the add path logs an analytics event; removal logs none.
    AnalyticsLogger.INSTANCE.logEvent("Added to scout list", null);
    // The button switches before the request is sent, so the UI shows the new state at once;
    // addScoutListObserver reverts it on error.
    updateScoutButton(true, greenColor, removeFromScoutList);
    App.getInstance().getComponent().getDataManager().getScoutApi().getScoutListService()
        .addPlayer(playerId, App.getInstance().getComponent().getSession().getCurrentLeagueId(), addScoutListObserver());
  }

  private void removePlayerFromScoutList() {
    updateScoutButton(false, playerProfileMenuColor, addToScoutList);
    App.getInstance().getComponent().getDataManager().getScoutApi().getScoutListService()
        .removePlayer(playerId, App.getInstance().getComponent().getSession().getCurrentLeagueId(), removeScoutListObserver());
  }

  /**
   * onSuccess calls addRemoveScoutListener without a null check, so it must be set before a toggle
   * completes. Failures are logged, the button is switched back and a short message is shown.
   */
  private DisposableSingleObserver<EmptyResponse> removeScoutListObserver() {
    return new DisposableSingleObserver<EmptyResponse>() {
      @Override
      public void onSuccess(EmptyResponse response) {
        addRemoveScoutListener.onScoutListChanged();
      }

      @Override
      public void onError(Throwable e) {
        ErrorLogger.INSTANCE.log(e);
        // Reverting restores the selected, green, remove-text state the button had before the tap.
        updateScoutButton(true, greenColor, removeFromScoutList);
        Toast.makeText(getContext(), cannotDoItRightNow, Toast.LENGTH_SHORT).show();
      }
    };
  }

  private DisposableSingleObserver<EmptyResponse> addScoutListObserver() {
    return new DisposableSingleObserver<EmptyResponse>() {
      @Override
      public void onSuccess(EmptyResponse response) {
        addRemoveScoutListener.onScoutListChanged();
      }

      @Override
      public void onError(Throwable e) {
        ErrorLogger.INSTANCE.log(e);
        updateScoutButton(false, playerProfileMenuColor, addToScoutList);
        Toast.makeText(getContext(), cannotDoItRightNow, Toast.LENGTH_SHORT).show();
      }
    };
  }

  /**
   * Keeps the selected flag, label and color in step; each state change in this class goes through
   * here.
   */
  private void updateScoutButton(boolean isSelected, int color, String text) {
    mAddRemoveScoutListLayout.setSelected(isSelected);
    mAddRemoveScoutList.setText(text);
    mAddRemoveScoutList.setTextColor(color);
  }

  private void refreshScoutButton() {
    // Example: with playerId "7" and a list holding ids "3" and "7", the button becomes selected
    // and green with the remove text.
    if (containsPlayer(scoutList)) {
      updateScoutButton(true, greenColor, removeFromScoutList);
    } else {
      updateScoutButton(false, playerProfileMenuColor, addToScoutList);
    }
  }

  private boolean containsPlayer(List<ScoutPlayer> scoutList) {
    for (ScoutPlayer item: scoutList) {
      // Linear scan that stops at the first match; each item's id must be non-null because equals
      // is called on it.
      if(item.getId().equals(this.playerId)) {
        return true;
      }
    }

    return false;
  }

  public void setPlayerId(String playerId) {
    this.playerId = playerId;
    getFavorites();

  }

  private DisposableSingleObserver<ScoutListResponse> favoritesObserver() {
    return new DisposableSingleObserver<ScoutListResponse>() {
      @Override
      public void onSuccess(ScoutListResponse scoutResponse) {
        // A null response, null items or an empty list leave scoutList and the button unchanged;
        // only a non-empty list replaces them.
        if (scoutResponse != null && scoutResponse.getItems() != null && !scoutResponse.getItems().isEmpty()) {
          scoutList = scoutResponse.getItems();

          refreshScoutButton();
        }
      }

      @Override
      public void onError(Throwable e) {
        // Load failures are only logged, and the button keeps its current state.
        ErrorLogger.INSTANCE.log(e);
      }
    };
  }

  /**
   * Public so the owner can reload membership; the league id is read from the session at call
   * time.
   */
  public void getFavorites() {
    App.getInstance().getComponent().getDataManager().getScoutApi().getFavoritesService()
        .loadScoutList(App.getInstance().getComponent().getSession().getCurrentLeagueId(), favoritesObserver());
  }

  public void setAddRemoveScoutListener(AddRemoveScoutListener addRemoveScoutListener) {
    this.addRemoveScoutListener = addRemoveScoutListener;
  }

  public void setSharePlayerProfileListener(SharePlayerProfileListener sharePlayerProfileListener) {
    this.sharePlayerProfileListener = sharePlayerProfileListener;
  }
}
