/*
 * Holds a map from image URL to version string, filled from the datastore's saved images and then
 * from the server's cache descriptors. setItems blocks the calling thread while it reads the first
 * value of the datastore flow, replaces the whole map with it, then adds or overwrites one entry
 * per descriptor. getCachedPath only looks up that map.
 */
package app.util

import api.response.CacheItemDescriptorData
import api.response.EntityType
import com.jalnetix.bundesliga.data.DatastoreHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class ImageCache(private val datastoreHelper: DatastoreHelper) {
    private val cache = LinkedHashMap<String, String>()

    fun getCachedPath(imagePath: String?): String? = cache[imagePath]

    fun setItems(data: ArrayList<CacheItemDescriptorData>?) {
        val getCachedImages = datastoreHelper.getCachedImages
        // A null list leaves the current map untouched; an empty list still reloads it from the
        // datastore.
        if (data != null) {
            var cachedImages: LinkedHashMap<String, String>
            runBlocking {
                cachedImages = getCachedImages.first() ?: LinkedHashMap()
                cache.clear()
                cache.putAll(cachedImages)

                for (item in data) {
                    val mainFolder = EntityType.fromValue(item.type).toString()
                    val id = item.name
                    val image = item.subType
                    // The key is the files base URL followed by "<type folder>/<name>/<subType>",
                    // and competitions use their own base URL.
                    val subFolder = "$mainFolder/$id/$image"

                    val baseUrl = ImageUrlUtils.getFilesBaseUrl(item.type == EntityType.competitions.value)
                    val url = "$baseUrl$subFolder"
                    val version = item.timestamp

                    cache[url] = version
                }
            }
        }
    }
}
