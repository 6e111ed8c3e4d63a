/*
 * Keeps string-to-string pairs in insertion order; addItem returns false and stores nothing when
 * key or value is null, and getItem returns null for absent keys.
 */
package app.model

import java.util.LinkedHashMap

data class LinkedStringMapModel(val items: LinkedHashMap<String, String> = linkedMapOf()) {

    fun addItem(key: String?, value: String?): Boolean {
        var isAdded = false
        if (key != null && value != null) {
            items[key] = value
            isAdded = true
        }
        return isAdded
    }

    fun clear() {
        return items.clear()
    }

    fun getItem(item: String?): String? {
        return items[item]
    }
}
