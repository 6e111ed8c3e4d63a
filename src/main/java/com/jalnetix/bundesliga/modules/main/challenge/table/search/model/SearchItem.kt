package com.jalnetix.bundesliga.modules.main.challenge.table.search.model

/** A manager found by the challenge table search. */
data class SearchItem(
    val managerId: String?,
    val name: String?,
    val placement: Int?,
    val points: Int?,
    val isFavorite: Boolean,
    val isSelected: Boolean = false
)
