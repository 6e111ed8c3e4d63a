/*
 * Declares a class with no parameters, fields or methods.
 */
package com.jalnetix.bundesliga.modules.main.challenge.table.search.model

class ManagerFavoriteResponse
