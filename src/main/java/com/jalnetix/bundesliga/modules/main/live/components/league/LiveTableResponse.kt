/*
 * Declares a class with no members, fields or methods.
 */
package com.jalnetix.bundesliga.modules.main.live.components.league

class LiveTableResponse
