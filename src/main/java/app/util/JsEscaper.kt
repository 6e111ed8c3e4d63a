package app.util

object JsEscaper {

    /**
     * For example, it's becomes it\'s, while an existing \' is left as it is.
     */
    @JvmStatic
    fun escapeQuotes(stringToEscape: String): String {
        // Escapes single quotes that are not already preceded by a backslash
        return Regex("(?<!\\\\)'").replace(stringToEscape, "\\\\'")
    }
}
