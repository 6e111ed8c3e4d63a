package com.jalnetix.bundesliga.ui.playerProfile.activity

interface UiInitializer {
    fun initUi()
}
