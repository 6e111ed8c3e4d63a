package imagepicker

import com.kbeanie.multipicker.api.entity.ChosenImage

/** A screen that picks a picture and crops it. */
interface PickerActions {
    fun savePickerPath()
    fun openImagePicker()
    fun onImageChosen(image: ChosenImage?, cropExtra: String?)
}
