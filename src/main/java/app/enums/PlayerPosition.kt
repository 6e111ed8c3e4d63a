/*
 * Player positions numbered 1–4, from goalkeeper to forward.
 */
package app.enums

@Suppress("MagicNumber")
enum class PlayerPosition(val position: Int) {
    GOALKEEPER(1),
    DEFENDER(2),
    MIDFIELD(3) ,
    FORWARD(4) ;
}
