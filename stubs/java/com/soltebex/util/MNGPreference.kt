// Stand-in for the banner network SDK (not served here): targeting sent with a request.
package com.soltebex.util

import android.app.Activity
import android.location.Location

class MNGPreference {
    var location: Location? = null
        private set
    var keyword: String? = null
        private set
    var contentUrl: String? = null
        private set

    fun setLocation(location: Location, precision: Int, activity: Activity) {
        this.location = location
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun setContentUrl(contentUrl: String) {
        this.contentUrl = contentUrl
    }
}
