/*
 * Declares two kinds of web page, OTHER and TIPWIN_REG.
 */
package com.jalnetix.bundesliga.modules.main.team.components.webview

enum class WebPageType { OTHER, TIPWIN_REG }
