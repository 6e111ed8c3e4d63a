/*
 * Wraps a search field and forwards each text change to a SearchListener. The constructor inflates
 * the view, wires the touch, clear and text-change handlers, and then applies the hint attribute.
 * setSearchListener focuses the field, opens the keyboard, stores the listener and wires the
 * cancel button. Text changes made before a listener is set reach no one.
 */
package com.jalnetix.bundesliga.ui.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnetix.bundesliga.R
import app.ui.binding.SearchViewBinding
import app.util.setOnClickAction
import app.util.showKeyboard

class KBSearchView : ConstraintLayout {

	private lateinit var binding: SearchViewBinding
	private var listener: SearchListener? = null
	private var hasUserInput = false

	interface SearchListener {
		fun onQueryChanged(queryText: String)
		fun onQueryCleared()
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initView(context)
		applyAttributes(attrs)
	}

	fun initView(context: Context) {
		binding = SearchViewBinding.inflate(LayoutInflater.from(context), this, true)
		bindListeners()
	}

	private fun bindListeners() {
		binding.searchEditText.apply {
			// Returning true consumes every touch, so the field's own touch handling does not run.
			// Focus and the keyboard come only from requestSearchFocus on ACTION_DOWN.
			setOnTouchListener { v, event ->
				if (event.action == MotionEvent.ACTION_DOWN) {
					requestSearchFocus()
				}
				return@setOnTouchListener true
			}
		}

		binding.clearSearchImageView.setOnClickAction {
			clearText()
		}

		binding.searchEditText.addTextChangedListener(object : TextWatcher {
			// An empty or null text calls onQueryCleared instead of onQueryChanged. Clearing
			// through the clear or cancel button therefore also reaches the listener.
			override fun afterTextChanged(s: Editable?) {
				hasUserInput = true
				if (s.isNullOrEmpty()) {
					listener?.onQueryCleared()
				} else {
					listener?.onQueryChanged(s.toString())
				}
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
		})
	}

	private fun applyAttributes(attrs: AttributeSet?) {
		// Without a hint attribute, getString returns null and the field shows no hint. The typed
		// array must be recycled once it has been read.
		val attributes = context.obtainStyledAttributes(attrs, R.styleable.KBSearchView)
		val hint = attributes.getString(R.styleable.KBSearchView_hint)
		binding.searchEditText.hint = hint
		attributes.recycle()
	}

	private fun clearText() {
		binding.searchEditText.text.clear()
	}

	/**
	 * Cancel clears the text first, so the listener gets onQueryCleared before doOnCancelClicked
	 * runs.
	 */
	fun setSearchListener(listener: SearchListener, doOnCancelClicked: () -> Unit) {
		binding.searchEditText.apply {
			requestFocus()
			showKeyboard(this)
		}
		this@KBSearchView.listener = listener
		binding.cancelTextView.setOnClickAction {
			clearText()
			doOnCancelClicked.invoke()
		}
	}

	fun hasListener(): Boolean {
		return listener != null
	}

	private fun focusSearchField() {
		binding.searchEditText.requestFocus()
		showKeyboard(binding.searchEditText)
	}

	/**
	 * Always returns true.
	 */
	fun requestSearchFocus(): Boolean {
		binding.searchEditText.requestFocus()
		focusSearchField()
		return true
	}
}
