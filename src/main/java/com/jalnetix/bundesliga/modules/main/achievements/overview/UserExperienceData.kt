package com.jalnetix.bundesliga.modules.main.achievements.overview

/** A manager's experience: the level and where the points stand between the level's bounds. */
class UserExperienceData(val level: Int, val currentExperience: Int, val lowerBounds: Int, val upperBounds: Int)
