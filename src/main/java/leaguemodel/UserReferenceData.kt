package leaguemodel

import java.io.Serializable

/** The user a league details screen is opened for; its pages read nothing of it. */
class UserReferenceData : Serializable
