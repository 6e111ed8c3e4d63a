// Stand-in for the kbeanie multipicker library (not served): told what the picker (package picker) chose.
package pickercallback

import com.kbeanie.multipicker.api.entity.ChosenImage

interface PickerListener {
    fun onImagesChosen(images: List<ChosenImage>?)
    fun onError(s: String)
}
