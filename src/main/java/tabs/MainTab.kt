package tabs

/** The tabs of the live matchday page (posted on EventBus when one is chosen). */
enum class MainTab { TOP_TEN, TEAM_CENTER }
