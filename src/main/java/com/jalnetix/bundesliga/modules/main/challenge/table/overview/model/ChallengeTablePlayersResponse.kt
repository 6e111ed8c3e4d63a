/*
 * Declares a class with no parameters, fields or methods.
 */
package com.jalnetix.bundesliga.modules.main.challenge.table.overview.model

class ChallengeTablePlayersResponse
