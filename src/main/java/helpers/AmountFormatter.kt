package helpers


/** A money/points formatter handed to the chart and stat views; it groups as [MoneyFormatter] does. */
class AmountFormatter {

    fun format(value: Number?): String = MoneyFormatter.format(value)
    fun formatInt(value: Int?): String = MoneyFormatter.format(value)
    fun formatLong(value: Long?): String = MoneyFormatter.format(value)

    companion object {
        private val default = AmountFormatter()

        @JvmStatic fun get(): AmountFormatter = default
        @JvmStatic fun getDefault(): AmountFormatter = default

        fun format(value: Number?): String = MoneyFormatter.format(value)
        fun formatAmount(value: Number?): String = MoneyFormatter.format(value)
        fun formatMoney(value: Number?): String = MoneyFormatter.format(value)
        /** A team value in millions with the unit, e.g. "12,5 Mio.". */
        fun formatWithUnit(value: Number?, unit: String): String = MoneyFormatter.formatMillions(value, unit)
        fun format(value: Number?, unit: String): String = formatWithUnit(value, unit)
    }
}
