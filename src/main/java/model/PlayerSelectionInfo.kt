package model

/** The manager whose lined-up player was picked in an older live list. */
class PlayerSelectionInfo(val userId: String?, val userName: String?)
