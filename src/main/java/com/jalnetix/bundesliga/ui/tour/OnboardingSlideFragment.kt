/*
 * Shows one tour slide. Its image, title and description come from resource IDs that the factory
 * stores in the fragment arguments, so they survive recreation through the no-argument
 * constructor. The view binding exists only from onCreateView to onDestroyView, and populateViews
 * runs in onViewCreated, inside that window.
 */
package com.jalnetix.bundesliga.ui.tour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.ui.binding.OnboardingTutorialFragmentBinding
import app.util.resolveDrawable

class OnboardingSlideFragment : Fragment() {

    companion object SlideFragmentFactory {
        fun newInstance(
            @DrawableRes image: Int,
            @StringRes title: Int,
            @StringRes details: Int
        ) = OnboardingSlideFragment().apply {
            arguments = Bundle().apply {
                putInt("image", image)
                putInt("title", title)
                putInt("details", details)
            }
        }
    }

    private var binding: OnboardingTutorialFragmentBinding? = null
    /**
     * Throws if used while binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val b get() = binding!!

    private fun populateViews() {
        val context = b.root.context
        // Without arguments, the image is cleared and both texts become empty. A missing key reads
        // as 0.
        b.tourImageView.setImageDrawable(arguments?.getInt("image")?.let {
            context.resolveDrawable(it)
        })
        b.titleTextView.text = arguments?.getInt("title")?.let { context.getString(it) } ?: ""
        b.descriptionTextView.text = arguments?.getInt("details")?.let { context.getString(it) } ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardingTutorialFragmentBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
    }
}
