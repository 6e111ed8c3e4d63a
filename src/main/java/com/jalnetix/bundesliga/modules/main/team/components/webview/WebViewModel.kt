package com.jalnetix.bundesliga.modules.main.team.components.webview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basesection.repository.BaseSectionRepository
import com.jalnetix.bundesliga.App
import kotlinx.coroutines.launch

/** The older web page's view model: reports that a news item was opened. */
class WebViewModel : ViewModel() {
    private val repository = App.instance.component.get(BaseSectionRepository::class.java)

    fun setNewsId(newsId: String?) {
        newsId?.let(::loadNews)
    }

    fun loadNews(newsId: String) {
        viewModelScope.launch { repository.trackNewsItemClicked(newsId) }
    }
}
