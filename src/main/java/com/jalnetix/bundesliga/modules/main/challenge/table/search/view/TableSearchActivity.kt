/*
 * Searches the challenge table for managers on a given match day and lets the user select a result
 * or toggle it as a favourite. Typed text goes through a TextWatcher into
 * TableSearchViewModel.updateQuery, and the view model publishes searchResults, searchState,
 * favoriteCount and championship, which feed SearchAdapter. Selecting or favouriting an item sets
 * the activity result, so the caller can tell that something changed. The adapter listener is
 * attached at construction, but it only touches the lateinit viewModel when an item is clicked,
 * which is after onCreate has assigned it.
 */
package com.jalnetix.bundesliga.modules.main.challenge.table.search.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.challenge.table.search.model.SearchItem
import helpers.ActivityNavigator
import helpers.SpacingItemDecoration
import util.StringUtils
import app.ui.binding.ActivityTableSearchBinding

class TableSearchActivity : BaseActivity() {

    companion object Launcher {
        /**
         * The match day is stored under "matchday", the same key readIntentExtras reads.
         */
        fun createIntent(context: Context, matchDay: Int): Intent {
            val intent = Intent(context, TableSearchActivity::class.java)
            intent.putExtra("matchday", matchDay)
            return intent
        }
    }


    private lateinit var viewModel: TableSearchViewModel
    private lateinit var binding: ActivityTableSearchBinding

    private val searchAdapter = SearchAdapter()


    /**
     * Runs during construction, before onCreate. The callbacks reach viewModel only when the user
     * clicks, and by then onCreate has set it.
     */
    init {
        searchAdapter.setListener(object: SearchItemListener {
            override fun onItemClick(item: SearchItem) {
                viewModel.selectItem(item)
                // Both callbacks set the same result code, so the caller sees one signal whether
                // an item was selected or a favourite was toggled.
                setResult(2439)
            }

            override fun onFavoriteClick(item: SearchItem) {
                viewModel.toggleFavorite(item)
                setResult(2439)
            }
        })
    }


    //region Activity Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(TableSearchViewModel::class.java)
        binding = ActivityTableSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        readIntentExtras()
        initUi()
        bindViewModel()
    }

    //endregion

    //region Data Binding

    private fun readIntentExtras() {
        // Falls back to 0 when there are no extras, and getInt also returns 0 when the key is
        // missing.
        val matchDay = intent?.extras?.getInt("matchday") ?: 0
        viewModel.setMatchDay(matchDay)
    }

    override fun initUi() {
        binding.resultsList.let { list ->
            list.adapter = searchAdapter
            list.layoutManager = LinearLayoutManager(this)

            list.addItemDecoration(
                SpacingItemDecoration(
                this,
                R.dimen.eight_dp,
                0))

            // Removing the item animator makes list updates appear immediately, without change
            // animations.
            list.itemAnimator = null
        }

        binding.searchInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editText: Editable?) {
                // The clear icon is tinted steel while the field is empty and white once it holds
                // text.
                binding.clearIcon.setColorFilter(resources.getColor(
                    if (StringUtils.isEmptyText(editText?.toString())) R.color.kb_04_steel
                    else R.color.kb_01_white
                ), android.graphics.PorterDuff.Mode.SRC_ATOP)

                // Each edit, including clearing the field, sends the current text to the view
                // model as the new query.
                viewModel.updateQuery(editText.toString())
            }

            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit

        })

        binding.clearIcon.setOnClickListener(this::onSearchClearClick)
        binding.backButton.setOnClickListener(this::onBackClick)
    }


    private fun bindViewModel() {

        viewModel
            .searchResults
            .observe(this, Observer { results ->
                searchAdapter.submitList(results)
            } )

        viewModel
            .searchState
            .observe(this, Observer { state ->

                searchAdapter.setFavoriteCount(state.favoriteManagersCount)

                // The empty state appears only when there are no items and the query is empty. A
                // non-empty query with zero items still shows the list, which carries the hint or
                // the results.
                val isEmptyQuery = StringUtils.isEmptyText(binding.searchInput.text?.toString())

                if(state.items.size == 0 && isEmptyQuery) {
                    binding.emptyState.visibility = View.VISIBLE
                    binding.resultsList.visibility =  View.GONE
                }
                else {
                    binding.emptyState.visibility = View.GONE
                    binding.resultsList.visibility =  View.VISIBLE
                }


                // The adapter mode follows the text in the field rather than the state. An empty
                // field clears results, "ab" (length 2) shows the hint, and "abc" shows the
                // state's results.
                if(StringUtils.isEmptyText(binding.searchInput.text?.toString())) {
                    searchAdapter.clearResults()
                }
                else {
                    // queries shorter than three characters only show a hint
                    if(binding.searchInput.text?.length?:0 < 3) {
                        searchAdapter.showMinLengthHint()
                    } else {
                        searchAdapter.showResults(state)
                    }
                }
            } )

        viewModel
            .favoriteCount
            .observe(this) { count: Int ->
                searchAdapter.setFavoriteCount(count)
            }

        viewModel
            .championship
            .observe(this, Observer { championship ->
                searchAdapter.setChampionship(championship.isChampionshipTypeOfChallenge)
            } )
    }

    //endregion

    //region Button Actions

    private fun onBackClick(view: View) = onBackPressed()

    private fun onSearchClearClick(view: View) {
        if(StringUtils.hasText(binding.searchInput.text?.toString())) {
            // Clearing the text fires afterTextChanged, which also sends the empty query to the
            // view model.
            binding.searchInput.setText(null)
        }

        // The icon is set back to steel even when the field was already empty, when setText is not
        // called.
        binding.clearIcon.setColorFilter(resources.getColor(R.color.kb_04_steel), android.graphics.PorterDuff.Mode.SRC_ATOP)
    }

    override fun onBackPressed() {
        ActivityNavigator.back(
            this,
            ActivityNavigator.BackMode.NATURAL
        )
    }

    //endregion
}
