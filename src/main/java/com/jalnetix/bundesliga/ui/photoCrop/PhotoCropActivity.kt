/*
 * Shows the image from the launching intent's data URI in a crop view locked to the requested
 * aspect ratio, crops it on confirm, then either stores it locally or stores and uploads it.
 * onCreate must read the extras before determineCropType turns the ratio and optional league id
 * into a profile, cover or league cover type; that type picks the file name and upload call. The
 * loading flag blocks repeat taps and back presses while work runs, and success decides whether
 * finish reports RESULT_OK or RESULT_CANCELED, with the crop type always attached.
 */
package com.jalnetix.bundesliga.ui.photoCrop

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle

import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import helpers.DimenUtils
import app.util.ErrorLogger

import util.ViewUtils

import io.reactivex.observers.DisposableSingleObserver

import java.io.File
import javax.inject.Inject
import java.io.IOException

import app.ui.binding.PhotoCropBinding

import kotlin.math.floor


@Instrumented
class PhotoCropActivity : BaseActivity() {

    private lateinit var binding: PhotoCropBinding

    /**
     * Filled by App.instance.component.inject in onCreate; every use goes through a null check.
     */
    @Inject
    var imageStore: ImageStore? = null

    private var loading = false

    private var success = false

    private var fromRegistration = false

    private var cropType = 0

    private var activeLeagueId: String? = null

    private var sourceUri: Uri? = null

    /**
     * Defaults to 10:10 when the intent carries no ratio extras; that square still counts as a
     * cover because it is not 250.
     */
    private var aspectRatioX = 10
    private var aspectRatioY = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Extras are read before the crop view is configured, because determineCropType and
        // setAspectRatio use the ratios and league id they set.
        App.instance.component.inject(this)
        readIntentExtras()
        initUi()

        // Photo Cropping
        binding.cropImageView.setFixedAspectRatio(true)
        determineCropType()
        binding.cropImageView.setAspectRatio(aspectRatioX, aspectRatioY)

        // A failure to decode the source closes the screen with a canceled result.
        loadImage(sourceUri)
    }

    private fun readIntentExtras() {
        intent.extras?.apply {
            // Each extra is read only when present, so a missing key keeps the field's default.
            if (containsKey(IntentBuilder.EXTRA_FROM_REGISTRATION)) {
                fromRegistration = getBoolean(IntentBuilder.EXTRA_FROM_REGISTRATION)
            }

            if (containsKey(IntentBuilder.EXTRA_LEAGUE_ID)) {
                activeLeagueId = getString(IntentBuilder.EXTRA_LEAGUE_ID)
            }

            if (containsKey(IntentBuilder.EXTRA_ASPECT_RATIO_Y)) {
                aspectRatioY = getInt(IntentBuilder.EXTRA_ASPECT_RATIO_Y)
            }

            if (containsKey(IntentBuilder.EXTRA_ASPECT_RATIO_X)) {
                aspectRatioX = getInt(IntentBuilder.EXTRA_ASPECT_RATIO_X)
            }
        }

        // The source URI comes from the intent data rather than an extra; a null URI makes
        // decodeSampledBitmap return null.
        sourceUri = intent.data
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // onSaveInstanceState always writes both keys, so these reads get the ratios in effect
        // when the state was saved.
        aspectRatioX = savedInstanceState.getInt(IntentBuilder.EXTRA_ASPECT_RATIO_X)
        aspectRatioY = savedInstanceState.getInt(IntentBuilder.EXTRA_ASPECT_RATIO_Y)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(IntentBuilder.EXTRA_ASPECT_RATIO_X, aspectRatioX)
        outState.putInt(IntentBuilder.EXTRA_ASPECT_RATIO_Y, aspectRatioY)

        super.onSaveInstanceState(outState)
    }

    override fun finish() {
        // Every exit, including errors and back, ends here, so the caller always receives the crop
        // type under RESULT_EXTRA_TYPE.
        val data = Intent()
        data.putExtra(IntentBuilder.RESULT_EXTRA_TYPE, cropType)
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        super.finish()
    }

    override fun onBackPressed() {
        // Back is ignored while a crop or upload is running.
        if (loading) { return }

        super.onBackPressed()

        // A user-initiated exit keeps the result canceled.
        success = false

        closeWithTransition()
    }

    override fun initUi() {
        ViewUtils.setOnClickAction(binding.cropBtnOk) {
            // loading is set before cropping so a second tap during the work does nothing.
            if (!loading) {
                showLoadingDialog()
                loading = true
                cropImage()
            }
        }

        ViewUtils.setOnClickAction(binding.cropBtnBack) {
            onBackPressed()
        }

        ViewUtils.setOnClickAction(binding.cropBtnRotate) {
            rotateImage()
        }
    }

    private fun createUploadCallback(): DisposableSingleObserver<EmptyResponse> {
        return object : DisposableSingleObserver<EmptyResponse>() {
            override fun onError(e: Throwable) {
                // The toast text depends on whether the network is reachable; success stays false,
                // so the caller sees RESULT_CANCELED.
                if (!DimenUtils.isNetworkAvailable()) {
                    ViewUtils.showToast(R.string.keine_internetverbindung)
                } else {
                    ViewUtils.showToast(R.string.something_went_wrong)
                }
                closeWithTransition()
            }

            override fun onSuccess(any: EmptyResponse) {
                // Once the server accepts the file, the stored images are cleared and the result
                // becomes RESULT_OK.
                imageStore?.clear()

                success = true
                finish()
            }
        }
    }

    private fun closeWithTransition() {
        finish()
        // Applies the right-slide animation to the finish just requested.
        overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
    }

    private fun loadImage(uri: Uri?) {
        try {
            val bitmap = decodeSampledBitmap(uri, contentResolver)
            // A null bitmap and a thrown exception both end with the same toast and a canceled
            // close.
            if (bitmap != null) {
                binding.cropImageView.setImageBitmap(bitmap)
            } else {
                ViewUtils.showToast(R.string.picture_proessing_error)
                finish()
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            ViewUtils.showToast(R.string.picture_proessing_error)
            finish()
        }
    }

    private fun cropImage() {
        try {
            val croppedImg = binding.cropImageView.getCroppedImage()

            // On a null crop or an error, loading and the dialog are reset so the user can try
            // again; otherwise loading stays set while the bitmap is saved or uploaded.
            if (croppedImg != null) {
                handleCroppedBitmap(croppedImg)
            } else {
                loading = false
                dismissLoadingDialog()
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            loading = false
            dismissLoadingDialog()
        }
    }

    private fun rotateImage() {
        try {
            // Each tap turns the image by another 90 degrees; errors are only logged.
            binding.cropImageView.rotateImage(90)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    private fun handleCroppedBitmap(bitmap: Bitmap) {
        // During registration the crop is only saved locally as profile.jpg, whatever the crop
        // type, and nothing is uploaded.
        if (fromRegistration) {
            imageStore?.saveBitmap(bitmap, "profile.jpg")

            loading = false
            success = true

            closeWithTransition()
        } else {
            // Any crop type other than profile or cover is treated as league cover.
            when(cropType) {
                CROP_TYPE_PROFILE_IMAGE -> saveBitmapForType(bitmap, CROP_TYPE_PROFILE_IMAGE)
                CROP_TYPE_COVER_IMAGE -> saveBitmapForType(bitmap, CROP_TYPE_COVER_IMAGE)
                else -> saveBitmapForType(bitmap, CROP_TYPE_LEAGUE_COVER_IMAGE)
            }
        }
    }

    private fun saveBitmapForType(bitmap: Bitmap, type: Int) {
        // Save Bitmap
        when (type) {
            CROP_TYPE_PROFILE_IMAGE -> imageStore?.saveBitmap(bitmap, "profile.jpg")
            CROP_TYPE_COVER_IMAGE -> imageStore?.saveBitmap(bitmap, "cover.jpg")
        }

        // Retrieve file for saved bitmap
        if (type == CROP_TYPE_LEAGUE_COVER_IMAGE) {
            val store = imageStore
            if (store != null) {
                store.saveBitmap(bitmap, "leagueCover.jpg")
                val file = store.getFile("leagueCover.jpg")
                uploadFile(file, CROP_TYPE_LEAGUE_COVER_IMAGE)
            }
        } else {
            // The file is read back under the same name it was just saved with, then uploaded.
            val fileName = if (type == CROP_TYPE_PROFILE_IMAGE) "profile.jpg" else "cover.jpg"
            imageStore?.let {
                val file = it.getFile(fileName)
                uploadFile(file, type)
            }
        }
    }

    private fun uploadFile(file: File?, type: Int) {
        val photoUploader = App.instance.component.dataManager().apiProvider().photoUploader()

        // Each type picks its own uploader call, and only the league cover sends activeLeagueId; a
        // type outside the three constants uploads nothing.
        if (type == CROP_TYPE_PROFILE_IMAGE) {
            photoUploader.uploadProfilePicture(file, createUploadCallback())
        } else if (type == CROP_TYPE_COVER_IMAGE) {
            photoUploader.uploadCover(file, createUploadCallback())
        } else if (type == CROP_TYPE_LEAGUE_COVER_IMAGE) {
            photoUploader.uploadLeagueCover(file, activeLeagueId, createUploadCallback())
        }
    }

    private fun determineCropType() {
        // Example: 250x250 gives profile (1); 16x9 or the 10x10 default gives cover (2).
        cropType = if (aspectRatioX == aspectRatioY && aspectRatioX == PROFILE_IMAGE_ASPECT_RATIO) {
            CROP_TYPE_PROFILE_IMAGE
        } else {
            CROP_TYPE_COVER_IMAGE
        }

        // A league id, as set by createLeagueCoverIntent, overrides the ratio check and forces
        // type 100.
        if (activeLeagueId != null) {
            cropType = CROP_TYPE_LEAGUE_COVER_IMAGE
        }
    }

    private fun calculateSampleSize(ratio: Double): Int {
        // Returns the largest power of two not above floor(ratio), at least 1: 5.0 gives 4, 3.0
        // gives 2, 0.5 gives 1.
        val floatRatio = floor(ratio)
        var k = Integer.highestOneBit(floatRatio.toInt())
        if (k == 0) {
            k = 1
        }

        return k
    }

    @Throws(IOException::class)
    fun decodeSampledBitmap(selectedImage: Uri?, mResolver: ContentResolver): Bitmap? {
        // A null URI yields null, which loadImage treats as a processing error.
        selectedImage ?: return null

        val mMaxHeight = 768
        val maxSize = 1500

        // First pass only reads the image bounds
        val bitmapOptions = BitmapFactory.Options().apply {
            // With inJustDecodeBounds the decode returns no pixels but fills outWidth and
            // outHeight.
            inJustDecodeBounds = true
            inDither = true
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }

        mResolver.openInputStream(selectedImage)?.use {
            BitmapFactoryInstrumentation.decodeStream(it, null, bitmapOptions)
        }

        // BitmapFactory reports -1 dimensions when the stream cannot be decoded as an image.
        if (bitmapOptions.outHeight == -1 || bitmapOptions.outWidth == -1) {
            return null
        }

        // Takes the longer side; integer division truncates, so 4000 px gives 4000 / 768 = 5 and a
        // scale of 5.0.
        val height = maxOf(bitmapOptions.outHeight, bitmapOptions.outWidth)
        var scale = 1.0
        if (height > mMaxHeight) {
            scale = (height / mMaxHeight).toDouble()
        }
        // Only large images are downsampled
        val shouldCheckSize: Boolean =
            (bitmapOptions.outWidth > maxSize || bitmapOptions.outHeight > maxSize)
        val options = BitmapFactory.Options()
        // Sampling applies only when a side exceeds 1500 px: 4000x3000 gets inSampleSize 4 (about
        // 1000x750), while 1400x1000 is decoded at full size.
        if (shouldCheckSize) {
            options.inSampleSize = calculateSampleSize(scale)
        }
        options.inDither = true
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        // A fresh stream is opened because the bounds pass read and closed the first one.
        mResolver.openInputStream(selectedImage)?.use {
            return BitmapFactoryInstrumentation.decodeStream(it, null, options)
        }

        // Reached only when the resolver gives no stream for the URI.
        return null
    }

    /**
     * Intent factories plus the keys and type codes shared between callers and this activity.
     */
    companion object IntentBuilder {
        const val CROP_TYPE_PROFILE_IMAGE = 1
        const val CROP_TYPE_COVER_IMAGE = 2
        private const val CROP_TYPE_LEAGUE_COVER_IMAGE = 100

        private const val EXTRA_ASPECT_RATIO_X = "ASPECT_RATIO_X"
        private const val EXTRA_ASPECT_RATIO_Y = "ASPECT_RATIO_Y"
        private const val EXTRA_LEAGUE_ID = "ACTIVE_LEAGUE_ID"
        private const val EXTRA_FROM_REGISTRATION = "from_registration"
        const val RESULT_EXTRA_TYPE = "type"

        private const val PROFILE_IMAGE_ASPECT_RATIO = 250

        /**
         * The registration intent sets no league id, so the crop type comes from the ratios alone.
         */
        fun createRegistrationIntent(context: Context?, sourceUri: Uri?,
                                     xRatio: Int, yRatio: Int,
                                     fromRegistration: Boolean): Intent {

            val intent = Intent(context, PhotoCropActivity::class.java)

            intent.data = sourceUri
            intent.putExtra(EXTRA_ASPECT_RATIO_X, xRatio)
            intent.putExtra(EXTRA_ASPECT_RATIO_Y, yRatio)

            intent.putExtra(EXTRA_FROM_REGISTRATION, fromRegistration)

            return intent
        }

        fun createLeagueCoverIntent(context: Context?, sourceUri: Uri?,
                                    xRatio: Int, yRatio: Int,
                                    leagueId: String?): Intent {

            val intent = Intent(context, PhotoCropActivity::class.java)

            intent.data = sourceUri
            intent.putExtra(EXTRA_ASPECT_RATIO_X, xRatio)
            intent.putExtra(EXTRA_ASPECT_RATIO_Y, yRatio)

            // putExtra stores the key even for a null leagueId; readIntentExtras then reads null,
            // so the type falls back to the ratio check.
            intent.putExtra(EXTRA_LEAGUE_ID, leagueId)

            return intent
        }
    }
}
