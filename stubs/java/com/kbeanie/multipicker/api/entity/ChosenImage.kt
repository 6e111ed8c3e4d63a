// Stand-in for the kbeanie multipicker library (not served): an image the user picked, by the path of its local copy.
package com.kbeanie.multipicker.api.entity

class ChosenImage(private val originalPath: String?) {
    fun j(): String? = originalPath
}
