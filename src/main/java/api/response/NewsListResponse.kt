/*
 * Gson-mapped wrapper around the news item list under key it.
 */
package api.response

import app.model.NewsItemData
import com.google.gson.annotations.SerializedName

data class NewsListResponse(@SerializedName("it") internal val newsList: List<NewsItemData>)
