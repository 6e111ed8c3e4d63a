/*
 * Lists the articles of one news section in a paged feed and opens the article that is tapped.
 * onCreate reads the section id and title from the intent, attaches the lazily created adapter,
 * registers the view model observers and only then asks for the first page. Each successful
 * response goes through appendNews, which fills the adapter and advances the view model's item
 * count. A scroll listener asks for more while the view model's isLoading flag is false, and a
 * separate ads flag decides whether a banner view is handed to the adapter.
 */
package com.jalnetix.bundesliga.ui.baseSection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adunits.BannerUnit
import api.response.NewsListResponse
import app.util.ActivityTransitions
import app.util.createAdView
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.Success
import app.util.setOnClickAction
import app.util.showToast
import app.enums.TrackingScreen
import app.events.trackEvent
import app.news.ui.ArticleAdapter
import app.ui.binding.NewsFeedItemsListBinding
import com.jalnetix.bundesliga.ui.webView.WebActivity
import ui.viewmodel.NewsListViewModel

class NewsFeedItemsListActivity: AppCompatActivity() {

    /**
     * Created on first access through getNewsAdapter. bindHeader is the first caller, so the
     * adapter exists before the observers or the scroll listener use it.
     */
    private val adapterLazy = lazy{ ArticleAdapter{ id, title, url -> openArticle(id, title, url) } }
    private lateinit var mBinding: NewsFeedItemsListBinding
    private var sectionId:String? = null
    private lateinit var mSectionTitle: String
    private lateinit var viewModel: NewsListViewModel

    companion object{
        /**
         * onCreate closes the screen when the section id passed here arrives empty.
         */
        fun newIntent (from: Context, sectionId: String, sectionTitle:String): Intent {
            val intent = Intent(from, NewsFeedItemsListActivity::class.java)
            intent.putExtra("ARG_SECTION_ID", sectionId)
            intent.putExtra("ARG_SECTION_TITLE", sectionTitle)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = NewsFeedItemsListBinding.inflate(this.layoutInflater)
        setContentView(mBinding.root)

        trackEvent(TrackingScreen.ALL_NEWS.eventName)

        sectionId = intent.extras?.getString("ARG_SECTION_ID")
        mSectionTitle = intent.extras?.getString("ARG_SECTION_TITLE") ?: ""

        // The order is needed. The adapter is attached before any observer can deliver data, and
        // the observers are registered before loadFirstPage starts the first fetch.
        bindHeader()
        setupViewModel()
        setupScrollAndBack()

        loadFirstPage()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this).get(NewsListViewModel::class.java)
        viewModel.sectionId = sectionId
        viewModel.adsEnabledLiveData.observe(this) { isNonMember ->
            showPremiumBanner(isNonMember)
        }
        viewModel.newsListLiveData.observe(this) { result ->
            when(result){
                is Success -> {
                    appendNews(result.data)
                }

                is ErrorResult -> {
                    showError(result.error)
                }
            }
        }
    }

    private fun loadFirstPage(){
        // Without a section id there is nothing to fetch, so the screen closes at once.
        if(sectionId.isNullOrEmpty()){
            finish()
            return
        }
        viewModel.fetchNewsListsFromBackend()
    }

    private fun getNewsAdapter(): ArticleAdapter{
        return adapterLazy.value
    }

    private fun loadMore(){
        viewModel.fetchNewsListsFromBackend()
    }

    private fun appendNews(data: NewsListResponse){
        val list = data.newsList
        // currentPage counts items received rather than pages, so 0 means nothing has been shown
        // yet. The first batch replaces the adapter's contents and tells it whether ads are on,
        // and every later batch is appended.
        if(viewModel.currentPage == 0){
            getNewsAdapter().setItems(list, viewModel.adsEnabledLiveData.value == true)
        }else{
            getNewsAdapter().appendItems(list)
        }

        // For example, with 20 items in each full response, currentPage goes 0 → 20 → 40.
        viewModel.currentPage += list.size

        // A response shorter than pageSize is treated as the last one, and isLoading is left as it
        // was. For example, with pageSize 20 a batch of 12 returns here, so the scroll listener
        // asks for more only if the flag is already false.
        if(data.newsList.size < viewModel.pageSize){
            return
        }

        viewModel.isLoading = false
    }

    private fun showPremiumBanner(isNonMember: Boolean){

        // Only non-members get a banner. If createAdView returns null, nothing is passed to the
        // adapter, and a false value does not remove an earlier banner here.
        if(isNonMember){
            val premiumAdView = createAdView(BannerUnit.PremiumBannerBase)
            if(premiumAdView != null){
                getNewsAdapter().setAdView(premiumAdView)
            }
        }
    }

    private fun bindHeader(){
        mBinding.titleText.text = mSectionTitle
        mBinding.newsFeedList.adapter = getNewsAdapter()
    }

    private fun setupScrollAndBack(){
        mBinding.newsFeedList.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls, where dy > 0, can trigger loading, and an empty adapter
                // is skipped.
                if(dy > 0){
                    if(getNewsAdapter().itemCount > 0){
                        val layoutManager = mBinding.newsFeedList.layoutManager as LinearLayoutManager
                        val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                        // Loads more once the last fully visible position falls within the final
                        // three items. With 20 items this fires at position 17, 18 or 19.
                        if(lastVisibleItem > getNewsAdapter().itemCount - 4){
                            // Stops a second fetch from starting while one is pending. Within this
                            // activity, the flag is only ever set back to false in appendNews.
                            if(!viewModel.isLoading){
                                loadMore()
                            }
                        }
                    }

                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        mBinding.backImage.setOnClickAction {
            ActivityTransitions.closeWithTransition(this@NewsFeedItemsListActivity, ActivityTransitions.ExitTransition.NATURAL)
        }
    }

    fun openArticle(itemId: String, title: String?, url: String?){
        val intent: Intent
        // A null or blank url opens the article in the app by its id. Any other url opens in the
        // web screen.
        if(url.isNullOrBlank()){
            trackEvent("Internal Article Opened")
            intent = NewsItemDetailActivity.newIntent(this, itemId, title)
        }else{
            trackEvent("External Article Opened")
            intent = WebActivity.createIntent(this, title, url)
        }

        ActivityTransitions.startWithTransition(this, intent)
        // The click is reported to the view model after the new screen has been started.
        viewModel.trackNewsItemClicked(itemId)
    }

    private fun showError(error: Throwable?){
        // Null errors are ignored. Any other error is sent to the crash reporter and shown as a
        // mapped toast message.
        if(error != null){
            CrashReporter.e(error)
            showToast(ErrorMapper.toMessage(this, ErrorMapper.toErrorData(error)))
        }
    }

}
