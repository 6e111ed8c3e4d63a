/*
 * Turns ad HTML into a full document and places script tags in it. normalizeHtml lowercases the
 * main structural tags, wraps a fragment in a document with a viewport meta tag, and adds an empty
 * head when none is present. The two inject methods build an inline or src script tag. Both then
 * use insertScript, which puts the tag right after the opening head tag or right before the
 * closing one. If neither tag is found, it prepends or appends the script instead.
 */
package app.util

object HtmlUtils {

    @JvmStatic
    fun normalizeHtml(content: String): String {
        var normalizedContent = content

        val characters = arrayOf("<html", "<head", "</head>", "<body", "</body>", "</html>")

        // Lowercases the main document tags
        for (c in characters) {
            // Only the tag prefixes are lowercased; for example, "<BODY class=x>" becomes "<body
            // class=x>". This is what lets the case-sensitive checks below work.
            normalizedContent = normalizedContent.replace(c, c, ignoreCase = true)
        }

        // Content without an html tag is treated as a fragment. For example, "<img>" becomes a
        // full document with the image inside a centered, margin-free body.
        normalizedContent = if (!normalizedContent.contains("<html")){
            "" +
                    "<!DOCTYPE html>" +
                    "<html>" +
            "<head>" +
                "<meta name=\"viewport\" content=\"initial-scale=1.0, " +
                    "minimum-scale=1.0, " +
                    "maximum-scale=1.0, " +
                    "user-scalable=no\"/>" +
                    "</head>" +
                    "<body style=\"text-align:center;margin:0\">" +
                    normalizedContent +
                    "</body>" +
                    "</html>"
        } else {
            normalizedContent
        }

        normalizedContent = if (!normalizedContent.contains("</head>")) {
            // This runs for documents that have html but no closing head tag, such as
            // "<html><body>…", and inserts an empty head before the body.
            normalizedContent.replace("<body", "<head></head><body")
        } else {
            normalizedContent
        }

        return normalizedContent
    }

    @JvmStatic
    fun injectScript(content: String, script: String, asFirst: Boolean): String {
        return insertScript(
            content = content,
            scriptToInject = "<script>" + script + "</script>",
            asFirst = asFirst
        )
    }

    @JvmStatic
    fun injectScriptUrl(content: String, scriptPath: String, asFirst: Boolean): String {
        return insertScript(
            content = content,
            scriptToInject = "<script src=\"" + scriptPath + "\"></script>",
            asFirst = asFirst
        )
    }

    @JvmStatic
    private fun insertScript(content: String, scriptToInject: String, asFirst: Boolean): String {
        var normalizedContent = content

        normalizedContent =
            if (asFirst) {
                // The \b keeps "<header" from matching. The escaped replacement keeps $ or
                // backslashes in the script literal.
                Regex("(<head\\b[^>]*>)").replace(normalizedContent, "$1" + Regex.escapeReplacement(scriptToInject))
            } else {
                normalizedContent.replace("</head>", scriptToInject + "</head>")
            }

        // Falls back to prepending or appending when there is no head tag
        if (!normalizedContent.contains(scriptToInject)) {
            normalizedContent = if (asFirst) {
                scriptToInject + normalizedContent
            } else {
                normalizedContent + scriptToInject
            }
        }

        return normalizedContent
    }
}
