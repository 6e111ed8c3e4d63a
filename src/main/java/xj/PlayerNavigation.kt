package xj

import android.content.Context
import navigation.PlayerNavigator

fun navigateToPlayer(context: Context?, playerId: String?) = PlayerNavigator.openPlayer(context, playerId)
