/*
 * Shows leagues in a horizontal list and asks a shared ItemsViewModel for more items as scrolling
 * nears the end. Adapter updates come from the view model's leagues LiveData. The adapter, scroll
 * listener and observer are created during construction. The view model is fetched and the
 * observer attached in onAttachedToWindow, and the observer is removed on detach. bindLeagues has
 * to run before any scroll reaches checkLoadMore, because mSectionId is lateinit.
 */
package com.jalnetix.bundesliga.version4.ui.baseSection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import model.LeagueItem
import viewmodel.ItemsViewModel
import app.ui.binding.LeaguesListBinding
import adapter.LeaguesAdapter

class BaseLeaguesListView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), LifecycleObserver {

    private lateinit var mBinding: LeaguesListBinding
    private lateinit var mAdapter: LeaguesAdapter
    private lateinit var itemsViewModel: ItemsViewModel
    private lateinit var mSectionId: String

    private val prefetchOffset = 4
    private lateinit var dataObserver: Observer<List<LeagueItem>>

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        mBinding = LeaguesListBinding
            .inflate(LayoutInflater.from(context), this, true)

        setupRecycler()
        createDataObserver()
    }

    private fun setupRecycler() {
        mAdapter = LeaguesAdapter(mutableListOf())
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    checkLoadMore()
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }
    }

    private fun checkLoadMore() {
        val layoutManager = (mBinding.recyclerView.layoutManager as LinearLayoutManager)
        // For example, if the first fully visible item is at 3, then 3 + 4 = 7. With 7 items in
        // the adapter, 7 >= 7, so loadMore(mSectionId, 7) is called. This check runs on every
        // scroll callback, so it can request repeatedly.
        val position = layoutManager.findFirstCompletelyVisibleItemPosition() + prefetchOffset
        if (position >= mAdapter.itemCount) {
            itemsViewModel.loadMore(mSectionId, position)
        }
    }

    fun bindLeagues(
        sectionId: String,
        data: List<LeagueItem>,
        onLeagueFeedClicked: (String, String) -> Unit
    ) {
        mAdapter.bind(sectionId, data, onLeagueFeedClicked)
        mSectionId = sectionId
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This throws if no ViewModelStoreOwner is set in the view tree. Views under the same
        // owner get the same ItemsViewModel.
        itemsViewModel = ViewModelProvider(findViewTreeViewModelStoreOwner()!!)
            .get(ItemsViewModel::class.java)

        // observeForever is not tied to a lifecycle, so only the removeObserver in
        // onDetachedFromWindow stops delivery to this view.
        itemsViewModel.leaguesLiveData()
            .observeForever(dataObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        itemsViewModel.leaguesLiveData()
            .removeObserver(dataObserver)
    }

    private fun createDataObserver() {
        dataObserver = Observer {
            mAdapter.setItems(it)
        }
    }
}
