/*
 * Shows news items as a horizontally scrolling list. The layout is inflated and its list is given
 * an empty adapter while the view is being constructed, so setData can be called at any time after
 * creation. setData passes the items and the three-argument click callback straight to that
 * adapter.
 */
package com.jalnetix.bundesliga.ui.baseSection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.NewsItemData
import app.news.ui.NewsListAdapter
import app.ui.binding.LayoutBaseNewsFeedBinding

class BaseNewsListView @JvmOverloads constructor(context:Context, attrs: AttributeSet?): ConstraintLayout(context, attrs), LifecycleObserver {
    
    private lateinit var mAdapter: NewsListAdapter
    private lateinit var mBinding: LayoutBaseNewsFeedBinding
    
    init{
        setup(context)
    }

    private fun setup(context: Context) {
        // Inflated with attachToParent set to true, so the layout's views become children of this
        // view.
        mBinding = LayoutBaseNewsFeedBinding.inflate(LayoutInflater.from(context), this, true)
        setupRecyclerView()
        setupPlaceholder()
    }

    private fun setupPlaceholder() {
    }

    private fun setupRecyclerView() {
        mAdapter = NewsListAdapter(mutableListOf())
        mBinding.feedList.apply {
            this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // With nested scrolling off, the horizontal list does not hand its scroll deltas to an
            // enclosing scrolling parent.
            isNestedScrollingEnabled = false
            this.adapter = this@BaseNewsListView.mAdapter
        }
    }

     fun setData(data: List<NewsItemData>, onItemClick: (String, String?, String?) -> Unit){
         mAdapter.setData(data, onItemClick)
     }
}
