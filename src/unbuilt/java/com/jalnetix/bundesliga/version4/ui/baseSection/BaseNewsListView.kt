/*
 * Shows news items in a horizontally scrolling list inside a constraint layout, inflating its
 * binding and building its adapter once at construction. Callers push new items and a click
 * callback through updateItems, which hands both to the adapter.
 */
package com.jalnetix.bundesliga.version4.ui.baseSection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BaseNewsListViewBinding
import model.NewsListItem
import newslist.NewsListAdapter

class BaseNewsListView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), LifecycleObserver {

    private lateinit var mBinding: BaseNewsListViewBinding

    private lateinit var mAdapter: NewsListAdapter


    /**
     * Runs during construction, so the lateinit binding and adapter are both set before
     * updateItems can be called.
     */
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        mBinding = BaseNewsListViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        setupRecyclerView()
        setupListeners()
    }

    private fun setupRecyclerView() {
        // The list starts empty; items arrive only through updateItems.
        mAdapter = NewsListAdapter(ArrayList())
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            adapter = mAdapter
        }
    }

    private fun setupListeners() {
    }

    fun updateItems(data: List<NewsListItem>, onItemClick: (String, String?, String?) -> Unit) {
        mAdapter.setItems(data, onItemClick)
    }
}
