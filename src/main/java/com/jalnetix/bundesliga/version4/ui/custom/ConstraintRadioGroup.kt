/*
 * A ConstraintLayout that acts as a radio group, keeping the id of its checked RadioButton child
 * in checkedId so that checking one button unchecks the one recorded before. A hierarchy listener
 * is installed at construction. It gives each added RadioButton an id if it lacks one and attaches
 * a shared check listener. When a user checks a button, that listener unchecks the previous button
 * and records the new id. Programmatic changes set ignoreChanges around their own toggles so the
 * check listener does not react to them; these are checkButton, addView of a pre-checked button,
 * and the checkedRButton XML attribute applied in onFinishInflate. Every id change goes through
 * setCheckedId, which notifies the single registered OnCheckedIdChangeListener.
 */
package com.jalnetix.bundesliga.version4.ui.custom

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnetix.bundesliga.R

class ConstraintRadioGroup(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Reports this class's name to accessibility services rather than ConstraintLayout's.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return ConstraintRadioGroup::class.java.name
    }

    /**
     * Id of the currently checked button, or View.NO_ID when none is recorded.
     */
    @IdRes
    private var checkedId = View.NO_ID

    @IdRes
    private var initialCheckedId = View.NO_ID

    // tracks children radio buttons checked state
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    // when true, checkedChangeListener discards events
    private var ignoreChanges = false
    /**
     * Single listener slot: setting a new one replaces the old. It is notified on every
     * setCheckedId call, even when the id is unchanged.
     */
    private var checkedIdListener: OnCheckedIdChangeListener? = null
    /**
     * Kept so setOnHierarchyChangeListener can hand caller listeners to it instead of replacing
     * it.
     */
    private var hierarchyListener: HierarchyChangeListener? = null

    init {
        // read the initially checked button id from the ConstraintRadioGroup styleable
        val attributes: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ConstraintRadioGroup,
            androidx.appcompat.R.attr.radioButtonStyle,
            0
        )
        // View.NO_ID means the attribute is absent.
        val value = attributes.getResourceId(R.styleable.ConstraintRadioGroup_checkedRButton, View.NO_ID)
        if (value != View.NO_ID) {
            checkedId = value
            initialCheckedId = value
        }
        attributes.recycle()
        // Runs before any child is added, so onChildViewAdded wires up every RadioButton,
        // including those inflated from XML.
        initListeners()
    }

    private fun initListeners() {
        checkedChangeListener = CheckedChangeListener()
        hierarchyListener = HierarchyChangeListener()
        // Calls the super version because this class's override only stores a listener inside
        // hierarchyListener and would never register the wrapper itself.
        super.setOnHierarchyChangeListener(hierarchyListener)
    }

    /**
     * A RadioButton that arrives already checked wins: the recorded button is unchecked and the
     * child's id becomes checkedId. This runs before super.addView, so the child's check listener
     * is only attached afterwards by the hierarchy listener.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child is RadioButton && child.isChecked) {
            ignoreChanges = true
            if (checkedId != NO_ID) {
                setButtonChecked(checkedId, false)
            }
            ignoreChanges = false
            setCheckedId(child.id)
        }
        super.addView(child, index, params)
    }

    /**
     * Passing View.NO_ID clears the selection; passing the id that is already checked does nothing.
     */
    fun checkButton(@IdRes id: Int) {
        // Example: with A checked, checkButton(B) unchecks A, checks B and reports B. A second
        // checkButton(B) does nothing, while checkButton(View.NO_ID) unchecks B and reports
        // View.NO_ID.
        if (id == View.NO_ID || id != checkedId) {
            ignoreChanges = true
            if (checkedId != View.NO_ID) {
                setButtonChecked(checkedId, false)
            }
            if (id != View.NO_ID) {
                setButtonChecked(id, true)
            }
            // Reset before notifying, so buttons toggled by a listener in response are handled
            // normally.
            ignoreChanges = false
            setCheckedId(id)
        }
    }

    /**
     * Looks the id up anywhere in this view's subtree and ignores ids that are not RadioButtons.
     * It leaves ignoreChanges alone, so checking a child through it directly is handled by
     * CheckedChangeListener like a tap.
     */
    fun setButtonChecked(@IdRes id: Int, checked: Boolean) {
        val button: View? = findViewById(id)
        if (button != null && button is RadioButton) {
            button.isChecked = checked
        }
    }

    /**
     * Applies the checkedRButton attribute read in init, since the buttons only exist once
     * inflation has finished.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (checkedId != View.NO_ID) {
            ignoreChanges = true
            setButtonChecked(checkedId, true)
            ignoreChanges = false
            setCheckedId(checkedId)
        }
    }

    /**
     * It does not compare with the old value, so listeners can receive the same id twice.
     */
    internal fun setCheckedId(@IdRes id: Int) {
        checkedId = id
        checkedIdListener?.onCheckedIdChanged(checkedId)
    }

    override fun generateDefaultLayoutParams(): ConstraintLayout.LayoutParams {
        return RadioLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Only RadioLayoutParams pass, so ViewGroup converts params of any other type when a child is
     * added.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is RadioLayoutParams
    }

    /**
     * Used when inflating children from XML, so missing sizes fall back to wrap_content.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): RadioLayoutParams {
        return RadioLayoutParams(
            context,
            attrs
        )
    }

    @IdRes
    fun getCheckedRadioButtonId(): Int {
        return checkedId
    }

    interface OnCheckedIdChangeListener {
        fun onCheckedIdChanged(@IdRes checkedId: Int)
    }

    /**
     * Wraps the lambda and replaces any listener set earlier.
     */
    fun setOnCheckedChangeHandler(onCheckedChange: (Int) -> Unit) {
        setOnCheckedChangeListener(OnCheckedIdChangeAdapter(onCheckedChange))
    }

    fun setOnCheckedChangeListener(listener: OnCheckedIdChangeListener) {
        this.checkedIdListener = listener
    }

    /**
     * Stores the caller's listener inside the wrapper, which forwards to it after its own wiring,
     * so the group keeps tracking children.
     */
    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener?) {
        hierarchyListener!!.setWrappedListener(listener)
    }

    class RadioLayoutParams : ConstraintLayout.LayoutParams {
        constructor(c: Context?, attrs: AttributeSet?) : super(c, attrs)

        constructor(w: Int, h: Int) : super(w, h)

        /**
         * Unlike the base implementation, which requires both attributes, a missing layout_width
         * or layout_height defaults to WRAP_CONTENT.
         */
        override fun setBaseAttributes(a: TypedArray, widthAttr: Int, heightAttr: Int) {
            width = if (a.hasValue(widthAttr)) {
                a.getLayoutDimension(widthAttr, "layout_width")
            } else {
                LayoutParams.WRAP_CONTENT
            }
            height = if (a.hasValue(heightAttr)) {
                a.getLayoutDimension(heightAttr, "layout_height")
            } else {
                LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Shared by every child RadioButton. It unchecks the previously recorded button with
     * ignoreChanges set, so that uncheck does not re-enter here, then records this button's id.
     */
    private inner class CheckedChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (ignoreChanges) {
                return
            }

            ignoreChanges = true
            if (checkedId != View.NO_ID) {
                setButtonChecked(checkedId, false)
            }
            ignoreChanges = false
            val id = buttonView.id
            setCheckedId(id)
        }
    }

    private inner class HierarchyChangeListener : ViewGroup.OnHierarchyChangeListener {
        private var wrappedListener: OnHierarchyChangeListener? = null
        override fun onChildViewAdded(parent: View, child: View) {
            if (child is RadioButton) {
                // Generated ids make every RadioButton trackable by checkedId and findable by
                // setButtonChecked.
                if (child.id == View.NO_ID) {
                    child.id = View.generateViewId()
                }
                child.setOnCheckedChangeListener(checkedChangeListener)
            }
            if (wrappedListener != null) {
                wrappedListener!!.onChildViewAdded(parent, child)
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            // Detaches the shared listener only from direct children of this group.
            if (parent === this@ConstraintRadioGroup && child is RadioButton) {
                child.setOnCheckedChangeListener(null)
            }
            if (wrappedListener != null) {
                wrappedListener!!.onChildViewRemoved(parent, child)
            }
        }

        fun setWrappedListener(wrappedListener: OnHierarchyChangeListener?) {
            this.wrappedListener = wrappedListener
        }
    }
}
