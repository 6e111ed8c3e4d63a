package com.jalnetix.bundesliga.common.constants.enums;

/**
 * The kinds of live match events the older live screens tell apart: goals and assists by the
 * scorer's position, cards, substitutions and the match phases. The screens also import it as
 * EventType. Only the names are known to them; the order carries no meaning.
 */
public enum PlayerEventType {
    AttPenGoal,
    OwnGoals,
    GoalAssist,
    SecondGoalAssist,
    KicksterGoalGoalKeeper,
    KicksterGoalDefender,
    KicksterGoalMidFielder,
    KicksterGoalStriker,
    KicksterGoalSubstitute,
    KicksterGoalCombined,
    KicksterAssistGoalKeeper,
    KicksterAssistDefener,
    KicksterAssistMidFielder,
    KicksterAssistStriker,
    KicksterAssistSubstitute,
    KicksterAssistCombined,
    KicksterSecondAssistGoalKeeper,
    KicksterSecondAssistDefender,
    KicksterSecondAssistMidFielder,
    KicksterSecondAssistStriker,
    KicksterSecondAssistSubstitute,
    KicksterSecondAssistCombined,
    KicksterPlayerJoinedGame,
    KicksterPlayerLeftGame,
    YellowCard,
    YellowRedCard,
    RedCard,
    MatchFirstHalfStarted,
    MatchFirstHalfFinished,
    MatchSecondHalfStarted,
    MatchSecondHalfFinished
}
