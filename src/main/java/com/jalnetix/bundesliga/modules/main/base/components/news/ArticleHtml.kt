package com.jalnetix.bundesliga.modules.main.base.components.news

/** An article's HTML split for the older news screen: the part before the body tag, and the rest. */
class ArticleHtml(private val html: String?) {
    private val split = html.orEmpty().indexOf("<body").takeIf { it >= 0 } ?: 0

    fun header(): String = html.orEmpty().substring(0, split)

    fun body(): String = html.orEmpty().substring(split)
}
