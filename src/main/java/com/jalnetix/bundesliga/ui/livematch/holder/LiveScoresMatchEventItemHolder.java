/*
 * Shows one match event row in the live-score list: the player's name, an icon for the kind of
 * event, a coloured circle and the circle's label. The adapter fills the row with bindPlayer,
 * bindEvent, setPlayerId and setMiddleCircleText. bindPlayer always makes the icon visible and
 * bindEvent hides it for unlisted event types, so bindPlayer has to run before bindEvent or an
 * unlisted event keeps its icon. Taps on the row's root view pass the stored player id to the
 * optional PlayerClickListener.
 */
package com.jalnetix.bundesliga.ui.livematch.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.common.constants.enums.PlayerEventType;

import util.StringUtils;

import base.BaseViewHolder;

import listener.PlayerClickListener;

import model.MatchEvent;

public class LiveScoresMatchEventItemHolder extends BaseViewHolder {

    @BindView(R.id.livescore_team_name)
    TextView mPlayerNameText;
    @BindView(R.id.livescore_goal_scorer_icon)
    ImageView mIcon;
    @BindView(R.id.livescore_goal_scorer_match_circle)
    View mMiddleCircle;
    @BindView(R.id.livescore_match_status_circle_text)
    TextView mMiddleCircleText;
    /**
     * Set through setPlayerId and read only when the row is tapped; until it is set, a tap passes
     * null to the listener.
     */
    private String playerId;
    /**
     * May be null, in which case taps are ignored.
     */
    private final PlayerClickListener listener;


    public LiveScoresMatchEventItemHolder(View view, PlayerClickListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    /**
     * Chooses the circle background and icon drawable from the event type. Goal types get the goal
     * circle and goal icon; every other listed type gets the plain event circle with its own icon.
     */
    public void bindEvent(PlayerEventType eventType) {
        if (eventType != null) {
            switch (eventType) {
                case AttPenGoal:
                case KicksterGoalGoalKeeper:
                case KicksterGoalStriker:
                case KicksterGoalMidFielder:
                case KicksterGoalDefender:
                case KicksterGoalSubstitute:
                    setMiddleCircleBackground(R.drawable.ic_circle_goal_background);
                    setIconImage(R.drawable.ic_goal_scored);
                    break;
                case SecondGoalAssist:
                case GoalAssist:
                case KicksterAssistCombined:
                case KicksterAssistDefener:
                case KicksterAssistGoalKeeper:
                case KicksterAssistMidFielder:
                case KicksterAssistStriker:
                case KicksterAssistSubstitute:
                case KicksterSecondAssistCombined:
                case KicksterSecondAssistDefender:
                case KicksterSecondAssistGoalKeeper:
                case KicksterSecondAssistMidFielder:
                case KicksterSecondAssistStriker:
                case KicksterSecondAssistSubstitute:
                    setMiddleCircleBackground(R.drawable.ic_circle_event_background);
                    setIconImage(R.drawable.ic_assist);
                    break;
                case KicksterPlayerJoinedGame:
                    setMiddleCircleBackground(R.drawable.ic_circle_event_background);
                    setIconImage(R.drawable.ic_substitute_in);
                    break;
                case YellowCard:
                    setMiddleCircleBackground(R.drawable.ic_circle_event_background);
                    setIconImage(R.drawable.ic_yellow_card);
                    break;
                case RedCard:
                    setMiddleCircleBackground(R.drawable.ic_circle_event_background);
                    setIconImage(R.drawable.ic_red_card);
                    break;
                case KicksterPlayerLeftGame:
                    setMiddleCircleBackground(R.drawable.ic_circle_event_background);
                    setIconImage(R.drawable.ic_substitute_out);
                    break;
                case OwnGoals:
                    setMiddleCircleBackground(R.drawable.ic_circle_event_background);
                    setIconImage(R.drawable.ic_own_goal);
                    break;
                // Types not listed above keep the plain circle and hide the icon instead of
                // showing a wrong one.
                default:
                    setMiddleCircleBackground(R.drawable.ic_circle_event_background);
                    setVisible(mIcon, false);

            }
        } else {
            // A null type only resets the circle; the icon keeps whatever drawable and visibility
            // it had before.
            setMiddleCircleBackground(R.drawable.ic_circle_event_background);
        }
    }

    /**
     * Bound to the view with id root through the generated binding class, which attaches the click
     * listener.
     */
    @OnClick(R.id.root)
    void onPlayerRootClick() {
        if (listener != null) {
            listener.onPlayerClick(playerId);
        }
    }


    /**
     * matchEvent must not be null, since its player name is read directly.
     */
    public void bindPlayer(MatchEvent matchEvent) {
        // Re-shows an icon that an earlier bindEvent may have hidden, for example when this holder
        // is reused for another row.
        setVisible(mIcon, true);
        // When the name is empty, the text view is cleared.
        if (!StringUtils.isEmpty(matchEvent.getPlayerName())) {
            mPlayerNameText.setText(matchEvent.getPlayerName());
        } else {
            mPlayerNameText.setText("");
        }
    }


    private void setMiddleCircleBackground(int resId) {
        setBackgroundResource(mMiddleCircle, resId);
    }


    /**
     * The drawable is set as the icon view's background through the base-class helper, not as its
     * image content.
     */
    private void setIconImage(int resId) {
        setBackgroundResource(mIcon, resId);
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setMiddleCircleText(String round) {
        mMiddleCircleText.setText(round);
    }
}
