/*
 * Wraps an edit text as a search field that reports each text change to a SearchListener:
 * non-empty text goes to onQueryChanged and empty text to onSearchCleared. Init sets up the
 * binding and its listeners before applying the hint attribute, because applyAttributes writes
 * into the bound field. setSearchListener then focuses the field, opens the keyboard and wires the
 * cancel button.
 */
package com.jalnetix.bundesliga.version4.ui.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnetix.bundesliga.R
import app.ui.binding.SearchViewBinding
import util.setClickListener
import app.util.show

class KBSearchView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private lateinit var binding: SearchViewBinding
    private var listener: SearchListener? = null
    private var textChanged: Boolean = false

    init {
        setupBinding(context)
        applyAttributes(attrs)
    }

    interface SearchListener {
        fun onQueryChanged(query: String)

        fun onSearchCleared()
    }

    private fun setupListeners() {
        with(binding.searchEditText) {
            // Returning true consumes every touch, so the edit text gets no default handling; a
            // press only focuses it and opens the keyboard through requestSearchFocus.
            setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    requestSearchFocus()
                }
                return@setOnTouchListener true
            }
        }
        binding.clearSearchImageView.setClickListener {
            clearText()
        }
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                textChanged = true
                // Clearing through clearText also reaches the empty branch, so the listener gets
                // onSearchCleared in that case too.
                if (editable != null && editable.isNotEmpty()) {
                    listener?.onQueryChanged(editable.toString())
                } else {
                    listener?.onSearchCleared()
                }
            }
        })
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.KBSearchView,
        )

        val hintText = typedAttributes.getString(R.styleable.KBSearchView_hint)

        with(binding.searchEditText) {
            hint = hintText
        }

        // Recycling returns the typed array for reuse, so it must not be read afterwards.
        typedAttributes.recycle()
    }

    private fun showKeyboard() = with(binding.searchEditText) {
        requestFocus()
        show(this)
    }

    fun setupBinding(context: Context) {
        binding = SearchViewBinding.inflate(LayoutInflater.from(context), this, true)
        setupListeners()
    }

    fun setSearchListener(searchListener: SearchListener, doOnCancelClicked: () -> Unit) {
        with(binding.searchEditText) {
            requestFocus()
            show(this)
        }

        this.listener = searchListener
        // Cancel first clears the text, which fires onSearchCleared on the listener, and only then
        // runs doOnCancelClicked.
        binding.cancelTextView.setClickListener {
            clearText()
            doOnCancelClicked()
        }
    }

    fun requestSearchFocus(): Boolean {
        binding.searchEditText.requestFocus()
        showKeyboard()
        return true
    }

    private fun clearText() {
        binding.searchEditText.text.clear()
    }

    /**
     * Becomes true once setSearchListener has run; no method here sets the listener back to null.
     */
    fun hasListener() = this.listener != null
}
