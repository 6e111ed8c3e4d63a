/*
 * Shows one news item as a card with its title, an image, and either a relative publish date or an
 * external-link label, all read from the argument bundle that newInstance fills. onViewCreated
 * first copies the arguments into fields, then binds them to the views, then makes the whole card
 * clickable. A click opens either an in-app detail screen or a web page, depending on whether the
 * article URL is blank. Each click also sends an analytics event and reports the item id to the
 * view model.
 */
package com.jalnetix.bundesliga.ui.baseSection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.events.trackEvent
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.webView.WebActivity
import app.ui.binding.BaseStageBinding
import ui.viewmodel.BaseSectionViewModel
import app.util.ActivityTransitions
import app.util.ImageLoader
import app.util.formatRelativeTime
import app.util.setOnClickAction

class NewsItemDetailFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if it is read outside
     * the view's lifetime.
     */
    private var _binding: BaseStageBinding? = null
    private val binding get() = _binding!!

    /**
     * Built lazily, so the view model is only created on the first article click.
     */
    private val viewModel: BaseSectionViewModel by lazy { createViewModel() }
    private lateinit var itemId: String
    private var imageUrl: String? = null
    private lateinit var title: String
    private lateinit var publishedDate: String
    private lateinit var articleUrl: String
    private var externalLinkLabel: String? = null

    private fun createViewModel(): BaseSectionViewModel {
        val factory = App.instance.viewModelFactory
        return ViewModelProvider(this, factory).get(BaseSectionViewModel::class.java)
    }

    /**
     * If arguments is null, the lateinit fields stay unset and populateViews would throw, so the
     * fragment must be created through newInstance.
     */
    private fun readArguments() {
        arguments?.let {
            // A missing key or a stored null falls back to "", so a null publishedDate or
            // articleUrl passed to newInstance arrives here as an empty string.
            itemId = it.getString("ARG_ITEM_ID", "")
            imageUrl = it.getString("ARG_IMAGE_URL", "")
            title = it.getString("ARG_TITLE", "")
            publishedDate = it.getString("ARG_PUBLISHED_DATE", "")
            articleUrl = it.getString("ARG_ARTICLE_URL", "")
            // No default is given, so the label stays null when none was passed, which hides the
            // link view below.
            externalLinkLabel = it.getString("ARG_EXTERNAL_LINK_LABEL")
        }
    }

    private fun populateViews() {
        binding.contentImageView.run {
            ImageLoader.loadImageOrPlaceholder(imageUrl, this, R.drawable.bg_transparent)
        }

        binding.titleTextView.text = title

        // The publication date is only shown when there is no external link label
        binding.datePublishedTextView.run {
            // If the fragment is detached and has no context, the date text is set to an empty
            // string instead.
            text = this@NewsItemDetailFragment.context?.formatRelativeTime(publishedDate) ?: ""
            isVisible = externalLinkLabel.isNullOrEmpty()
        }

        // Its visibility condition is the exact opposite of the date's, so exactly one of the two
        // views shows.
        binding.externalLinkTextView.run {
            text = externalLinkLabel
            isVisible = !externalLinkLabel.isNullOrEmpty()
        }
    }

    private fun setupRootClick() {
        binding.root.setOnClickAction {
            openArticle()
        }
    }

    private fun openArticle() {
        activity?.let {
            // A blank article URL means the article is shown inside the app
            val intent = if (articleUrl.isBlank()) {
                trackEvent("Internal Article Opened")
                NewsItemDetailActivity.newIntent(it, itemId, title)
            } else {
                trackEvent("External Article Opened")
                WebActivity.createIntent(it, title, articleUrl)
            }
            ActivityTransitions.startWithTransition(it, intent)
        }
        // Runs even when no activity is attached and nothing was started.
        viewModel.trackNewsItemClicked(itemId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BaseStageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        populateViews()
        setupRootClick()
    }

    companion object {
        fun newInstance(
            itemId: String,
            imageURL: String?,
            title: String,
            publishedDate: String?,
            articleUrl: String?,
            externalLinkLabel: String?
        ): NewsItemDetailFragment {
            return NewsItemDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_ITEM_ID", itemId)
                    putString("ARG_IMAGE_URL", imageURL)
                    putString("ARG_TITLE", title)
                    putString("ARG_PUBLISHED_DATE", publishedDate)
                    putString("ARG_ARTICLE_URL", articleUrl)
                    putString("ARG_EXTERNAL_LINK_LABEL", externalLinkLabel)
                }
            }
        }
    }
}
