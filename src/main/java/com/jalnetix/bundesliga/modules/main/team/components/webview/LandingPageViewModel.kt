package com.jalnetix.bundesliga.modules.main.team.components.webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Success
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import kotlinx.coroutines.launch

/** Resolves the legal and help landing pages to the links the app configuration names; without one the page asked for. */
class LandingPageViewModel : ViewModel() {
    val landingUrl = MutableLiveData<String>()

    fun requestPage(url: String) {
        viewModelScope.launch {
            val info = (App.instance.component.get(GeneralSectionRepository::class.java).getAppConfiguration(null) as? Success)?.data
            landingUrl.value = when {
                url.endsWith("agb.html") -> info?.urlTermsConditions
                url.endsWith("datenschutz.html") -> info?.urlDataPrivacy
                else -> info?.urlRulesAndFAQ
            } ?: url
        }
    }
}
