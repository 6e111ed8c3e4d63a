/*
 * Shows a screen telling the user the app is out of date, with a background image and a button
 * that opens the app's store listing. newInstance puts the image URL into the fragment arguments,
 * and setupViews reads it back once the view exists. The view binding is only valid between
 * onCreateView and onDestroyView.
 */
package com.jalnetix.bundesliga.ui.appStart

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.jalnetix.bundesliga.R
import app.ui.binding.ClientOutdatedBinding
import app.util.CrashReporter
import app.util.getDimenPixelSize
import app.util.isCompactHeight
import app.util.resolveDrawable
import app.util.screenHeight
import app.util.setOnClickAction

class ClientOutdatedFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, because the fragment can outlive its view.
     * fragmentBinding throws if it is read outside that window.
     */
    private var binding: ClientOutdatedBinding? = null
    private val fragmentBinding: ClientOutdatedBinding
        get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ClientOutdatedBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupViews() {
        // On compact-height screens the update button gets the smaller app_margin below it; other
        // screens get app_margin_xlarge. The existing layout params object is changed in place.
        fragmentBinding.updateNowButton.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            val height = screenHeight()
            val compact = fragmentBinding.root.context.isCompactHeight(height)
            val margin = if (compact) R.dimen.app_margin else R.dimen.app_margin_xlarge
            params.bottomMargin = fragmentBinding.root.context.getDimenPixelSize(margin)
        }
        // The URL comes from the arguments written by newInstance. The bundled drawable is shown
        // as the placeholder while Glide loads the image.
        fragmentBinding.backgroundImageView.also { view ->
            Glide.with(view.context)
                .load(arguments?.getString(IMAGE_URL))
                .placeholder(view.context.resolveDrawable(R.drawable.img_client_outdated))
                .into(view)
        }
        fragmentBinding.updateNowButton.setOnClickAction(::onUpdateClicked)
        fragmentBinding.contentLayout.setOnClickAction(::onRootClicked)
    }

    private fun onUpdateClicked() {
        openPlayStore()
    }

    private fun onRootClicked() {
        // Empty handler keeps clicks from reaching the views beneath
    }

    private fun openPlayStore() {
        val appPackageName = fragmentBinding.root.context.packageName
        // The market URI is tried first. If no installed app handles it, ActivityNotFoundException
        // sends the user to the web listing for the same package name. Any other failure is only
        // passed to CrashReporter.
        try {
            val uri = Uri.parse("market://details?id=$appPackageName")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (throwable: Throwable) {
            CrashReporter.e(throwable)
        }
    }

    companion object {

        /**
         * Stores url under IMAGE_URL in the arguments bundle, which the framework restores when
         * the fragment is re-created. A null url is stored as it is.
         */
        fun newInstance(url: String?): ClientOutdatedFragment {
            val fragment = ClientOutdatedFragment()
            val args = Bundle()
            args.putString(IMAGE_URL, url)
            fragment.arguments = args
            return fragment
        }

        private const val IMAGE_URL = "background_image"
    }
}
