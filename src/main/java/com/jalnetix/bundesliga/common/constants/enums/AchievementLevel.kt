package com.jalnetix.bundesliga.common.constants.enums

/** A manager's level 1 to 10, with the type code the achievement flag shows it by. */
enum class AchievementLevel(val type: Int) {
    Level1(8000),
    Level2(8002),
    Level3(8003),
    Level4(8004),
    Level5(8005),
    Level6(8006),
    Level7(8007),
    Level8(8008),
    Level9(8009),
    Level10(8010)
}
