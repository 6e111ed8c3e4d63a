package dranozo

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snaps a horizontal performance list so that the item nearest the list's centre comes to rest
 * there; the fragments read the centred item to pick the season they show.
 */
class CenterSnapHelper : LinearSnapHelper()
