package helpers

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.jalnetix.bundesliga.R
import java.io.File
import java.util.Locale

/** Intents that share a saved image file, through the manifest's FileProvider. */
object ShareUtils {

    private const val IMAGE_TYPE = "image/jpeg"

    @JvmStatic
    fun createImageShareIntent(context: Context, filePath: String?): Intent =
        Intent(Intent.ACTION_SEND).apply {
            type = IMAGE_TYPE
            if (filePath != null) putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(filePath)))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

    /**
     * One image share intent per installed app whose package or activity name contains keyword
     * (case-insensitive); each is aimed at that app. Empty when no app matches.
     */
    @JvmStatic
    fun getShareIntents(context: Context, keyword: String?, filePath: String?): MutableList<Intent> {
        val result = ArrayList<Intent>()
        val needle = keyword?.lowercase(Locale.ROOT) ?: return result
        val apps = context.packageManager.queryIntentActivities(createImageShareIntent(context, filePath), 0)
        for (app in apps) {
            val info = app.activityInfo ?: continue
            if (info.packageName.lowercase(Locale.ROOT).contains(needle) ||
                info.name.lowercase(Locale.ROOT).contains(needle)) {
                result.add(createImageShareIntent(context, filePath).setClassName(info.packageName, info.name))
            }
        }
        return result
    }

    /** A chooser for the image, the share type (e.g. "PLAYER") given as the subject. */
    @JvmStatic
    fun createShareIntent(context: Context, filePath: String?, type: String?): Intent {
        val share = createImageShareIntent(context, filePath)
        if (type != null) share.putExtra(Intent.EXTRA_SUBJECT, type)
        return Intent.createChooser(share, context.getString(R.string.select_app_to_share))
    }
}
