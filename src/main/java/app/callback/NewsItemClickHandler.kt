package app.callback

/**
 * A news row's click: the item id, its title and its link (the last two may be missing), as the
 * news lists hand it to the screen that opens the item.
 */
typealias NewsItemClickHandler<A, B, C, R> = (A, B?, C?) -> R
