package com.jalnetix.bundesliga.ui.playerProfile.fragment

import android.content.Context
import navigation.PlayerNavigator

fun navigateToPlayer(context: Context?, playerId: String?) = PlayerNavigator.openPlayer(context, playerId)
