package com.jalnetix.bundesliga.modules.main.base.components.news

/** A news article as the older news screens show it: type 2 is a web page at url (when one is given), others are HTML. */
data class ArticleState(val type: Int, val title: String?, val subtitle: String?, val image: String?, val html: String?, val url: String? = null)
