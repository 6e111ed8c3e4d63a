/*
 * Holds one competition read from JSON under short keys; isSelected and type carry no key
 * annotation and are read under their own names.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CompetitionData(@SerializedName("i") var id: String?,
                           @SerializedName("n") var name: String?,
                           @SerializedName("fb") var backgroundImageUrl: String?,
                           var isSelected : Boolean?,
                           var type:Int?) {
    fun toTriple(): Triple<String, String?, Int?>? {
        // Yields null whenever id is null, so only competitions with an id become triples; name
        // and type may still be null inside it.
        return id?.let { Triple(it, name, type) }
    }
}
