/*
 * Transfer kinds numbered 1–3: buy, sell and draft.
 */
package app.enums

@Suppress("MagicNumber")
enum class TransferType(val type: Int) {
    BUY(1),
    SELL(2),
    DRAFT(3);
}
