package com.jalnetix.bundesliga.data.model.eventbus;

/**
 * Event which is sent after a player sell or buy operation, to update the budget display
 */
public class PlayerSoldOrBoughtBudgetUpdateEvent {
}
