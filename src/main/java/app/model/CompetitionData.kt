package app.model

import app.annotations.JsonKey

data class CompetitionData(@JsonKey("i") var id: String?,
                           @JsonKey("n") var name: String?,
                           @JsonKey("fb") var backgroundImageUrl: String?,
                           var isSelected : Boolean?,
                           var type:Int?) {
    /**
     * Returns null only when id is null; name and type may still be null.
     */
    fun toTriple(): Triple<String, String?, Int?>? {
        return id?.let { Triple(it, name, type) }
    }
}
