/*
 * Shows a single news article by its id. onCreate reads the id and a provisional title from the
 * intent, shows that title at once, registers the observer and then asks the view model to load
 * the article. The result either fills in the title, headline, image, HTML body, image credits and
 * date, or is reported as an error. Before it goes into the WebView, the HTML body is adjusted to
 * the current light or dark theme.
 */
package com.jalnetix.bundesliga.ui.baseSection

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.ActivityTransitions
import app.util.ImageLoader
import app.util.Success
import app.util.formatShortDate
import app.util.parseInstantZoned
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.showToast
import app.enums.TrackingScreen
import app.events.DisplaySettingsManager
import app.events.trackEvent
import app.model.NewsDetailData
import app.ui.binding.ActivityNewsItemDetailBinding
import com.jalnetix.bundesliga.R
import ui.viewmodel.NewsItemDetailViewModel

class NewsItemDetailActivity: AppCompatActivity() {
    /**
     * Nullable because the extra may be missing, and loadArticle closes the screen in that case.
     */
    private var itemId: String? = null
    private lateinit var title: String
    private lateinit var mBinding: ActivityNewsItemDetailBinding
    private lateinit var viewModel: NewsItemDetailViewModel

    companion object{
        fun newIntent (from: Context, itemId: String, title:String?): Intent {
            val intent = Intent(from, NewsItemDetailActivity::class.java)
            intent.putExtra("ARG_ITEM_ID", itemId)
            intent.putExtra("ARG_TITLE", title)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityNewsItemDetailBinding.inflate(this.layoutInflater)
        setContentView(mBinding.root)

        trackEvent(TrackingScreen.NEWS_ARTICLE.eventName)

        itemId = intent.extras?.getString("ARG_ITEM_ID")
        // A missing title extra becomes an empty string, so this lateinit field is always set
        // before bindTitle reads it.
        title = intent.extras?.getString("ARG_TITLE") ?: ""
        bindTitle()
        setupBackButton()
        setupViewModel()
        loadArticle()
    }

    private fun bindTitle(){
        mBinding.titleTextView.text = title
    }

    private fun setupViewModel(){
        viewModel = ViewModelProvider(this).get(NewsItemDetailViewModel::class.java)
        viewModel.newsDetailLiveData.observe(this) { result ->
            when(result){
                is Success -> {
                    showArticle(result.data)
                }
                is ErrorResult -> {
                    showError(result.error)
                }
            }
        }
    }

    private fun loadArticle(){
        if(itemId.isNullOrEmpty()){
            finish()
            return
        }
        itemId?.let { viewModel.loadNewsDetail(it) }
    }

    private fun showError(error: Throwable?){
        if(error != null){
            CrashReporter.e(error)
            showToast(ErrorMapper.toMessage(this, ErrorMapper.toErrorData(error)))
        }
    }

    private fun showArticle(data: NewsDetailData){

        // The loaded title replaces the provisional one from the intent and also fills the
        // expanded header.
        mBinding.titleTextView.text = data.title
        mBinding.expandedTitleTextView.text = data.title
        mBinding.headlineTextView.text = data.headLine

        ImageLoader.loadWithError(mBinding.contentImageView.context, data.imageURL, R.drawable.bg_transparent, mBinding.contentImageView)

        // Masking uiMode with UI_MODE_NIGHT_MASK leaves UI_MODE_NIGHT_YES only when the night
        // configuration is active.
        val isDarkTheme = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val modeKey = if(isDarkTheme){
            DisplaySettingsManager.ModeKey.DarkMode.mode
        }else {
            DisplaySettingsManager.ModeKey.LightMode.mode
        }

        // Every {{darkLightMode}} placeholder in the HTML is replaced with the theme's mode key.
        // Content without the placeholder is loaded unchanged.
        val content = data.content.replace("{{darkLightMode}}", modeKey)
        // The body is loaded as UTF-8 HTML with no base URL, so relative links and resources in it
        // have no site to resolve against.
        mBinding.contentWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
        mBinding.contentWebView.setBackgroundColor(resolveColor(this, R.color.kb4_background))

        mBinding.imageSourcesTextView.text = data.imageSources

        // The published line is filled only when a date exists and parseInstantZoned returns a
        // value. Otherwise the text view keeps what the layout gave it.
        data.date?.let {
            val zonedData = it.parseInstantZoned()
            zonedData?.let { zonedData ->
                mBinding.publishedOnTextView.text = "${getString(R.string.base__article__published)} ${formatShortDate(zonedData.toLocalDate())}"
            }
        }
    }

    private fun setupBackButton(){
        mBinding.backImageView.setOnClickAction {
            ActivityTransitions.closeWithTransition(this@NewsItemDetailActivity, ActivityTransitions.ExitTransition.NATURAL)
        }
    }
}
