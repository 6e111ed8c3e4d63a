package utils

import com.kbeanie.multipicker.api.entity.ChosenImage
import java.io.File

object ImageFileUtils {
    /** The path of the chosen image's copy in [cacheDir] (made if missing); null when the image's file is gone. */
    fun resolvePath(image: ChosenImage?, cacheDir: File): String? {
        val source = image?.j()?.let(::File)?.takeIf { it.exists() } ?: return null
        return if (source.parentFile == cacheDir) source.path else source.copyTo(File(cacheDir, source.name), true).path
    }
}
