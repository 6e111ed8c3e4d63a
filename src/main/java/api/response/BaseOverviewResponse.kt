/*
 * Gson-mapped overview payload holding stage and news-section lists, either of which may be null.
 */
package api.response

import app.model.BaseNewsSectionData
import app.model.BaseStageData
import com.google.gson.annotations.SerializedName

data class BaseOverviewResponse(@SerializedName("stg") var stages: List<BaseStageData>?,
                                @SerializedName("sect") var newsSectionsList: List<BaseNewsSectionData>?)
