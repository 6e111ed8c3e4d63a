/*
 * Keeps string keys mapped to string lists in insertion order; addItem stores nothing and returns
 * false for a null key or list, and replacing a key keeps its position.
 */
package app.model

import java.util.ArrayList
import java.util.LinkedHashMap

data class LinkedStringArrayMapModel(val items: LinkedHashMap<String, ArrayList<String>> = linkedMapOf()) {

    fun addItem(key: String?, values: ArrayList<String>?): Boolean {
        var isAdded = false
        if (key != null && values != null) {
            items[key] = values
            isAdded = true
        }
        return isAdded
    }

    fun clear() {
        items.clear()
    }

    fun getItem(item: String?): ArrayList<String>? {
        return items[item]
    }
}
