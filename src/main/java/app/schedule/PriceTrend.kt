/*
 * Codes price trends as integers: SAME 0, Up 1, DOWN 2.
 */
package app.schedule

enum class PriceTrend(val value: Int){
    SAME(0),
    Up(1),
    DOWN(2)
}
