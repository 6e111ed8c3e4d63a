/*
 * A ConstraintLayout that keeps at most one RadioButton checked and tracks its id in checkedId.
 * Each RadioButton child added gets one shared CheckedChangeHandler through
 * HierarchyChangeDelegate, so user taps uncheck the previous button and record the new id.
 * Programmatic toggles set ignoreChanges around setButtonChecked, so the handler ignores the
 * callbacks they cause. Every path ends in setCheckedId, which informs checkedIdListener. An id
 * given in XML is read in init but applied in onFinishInflate, once the children exist.
 */
package com.jalnetix.bundesliga.ui.custom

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
     * View.NO_ID means no button is checked.
     */
    private var checkedId: Int = View.NO_ID
    private var initialCheckedId = View.NO_ID

    /**
     * Called on every setCheckedId, including repeats of the same id and View.NO_ID.
     */
    private var checkedIdListener: CheckedIdListener? = null

    /**
     * Created in initListeners. The setOnHierarchyChangeListener override dereferences it with !!,
     * so it must exist before that override is called.
     */
    private var hierarchyListener: HierarchyChangeDelegate? = null
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    // Set while buttons are toggled programmatically so their callbacks are ignored
    private var ignoreChanges = false

    init {
        // Reads the checkedRButton attribute, with radioButtonStyle as the default style
        // attribute.
        val localName = context.obtainStyledAttributes(
            attrs,
            R.styleable.ConstraintRadioGroup,
            androidx.appcompat.R.attr.radioButtonStyle, 0
        )

        val prevCheckedId = localName.getResourceId(
            R.styleable.ConstraintRadioGroup_checkedRButton,
            View.NO_ID
        )

        // Without the attribute, both fields keep View.NO_ID.
        if (prevCheckedId != View.NO_ID) {
            checkedId = prevCheckedId
            initialCheckedId = prevCheckedId
        }

        // The TypedArray must be recycled after the last read.
        localName.recycle()

        initListeners()
    }

    private inner class HierarchyChangeDelegate : OnHierarchyChangeListener {

        private var delegate: OnHierarchyChangeListener? = null

        fun setDelegate(listener: OnHierarchyChangeListener?) {
            delegate = listener
        }

        /**
         * Only RadioButtons get the shared handler, and the caller's own listener still runs
         * afterwards.
         */
        override fun onChildViewAdded(parent: View, child: View) {
            if (child is RadioButton) {
                child.setOnCheckedChangeListener(this@ConstraintRadioGroup.checkedChangeListener)
            }

            delegate?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            // The parent check limits unhooking to this group's own children.
            if (parent == this@ConstraintRadioGroup && child is RadioButton) {
                child.setOnCheckedChangeListener(null)
            }

            delegate?.onChildViewRemoved(parent, child)
        }

    }

    private inner class CheckedChangeHandler : CompoundButton.OnCheckedChangeListener {
        /**
         * Tapping B while A is checked: A is unchecked with the flag set, so its own callback
         * returns early, then checkedId becomes B's id and the listener hears B. Callbacks raised
         * while the flag is set by check, addView or onFinishInflate stop here.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (ignoreChanges) {
                return
            }

            ignoreChanges = true

            if (this@ConstraintRadioGroup.checkedId != View.NO_ID) {
                setButtonChecked(this@ConstraintRadioGroup.checkedId, false)
            }

            ignoreChanges = false

            val checkedId = buttonView.id
            setCheckedId(checkedId)
        }
    }

    /**
     * A child that arrives already checked takes the selection and unchecks the current one, so
     * among several checked buttons the last one added wins. Its handler is attached later by the
     * hierarchy listener during super.addView.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child is RadioButton) {
            val button = child

            if (button.isChecked) {
                ignoreChanges = true

                if (checkedId != View.NO_ID) {
                    setButtonChecked(checkedId, false)
                }

                ignoreChanges = false

                setCheckedId(button.id)
            }
        }

        super.addView(child, index, params)
    }

    /**
     * View.NO_ID clears the selection. Checking the already checked id does nothing.
     */
    fun check(@IdRes id: Int) {
        // View.NO_ID always passes, so clearing notifies the listener even when nothing was
        // checked.
        if (id != View.NO_ID && id == checkedId) {
            return
        }

        // The flag lets both toggles happen silently, so the listener is told once, by
        // setCheckedId.
        ignoreChanges = true

        if (checkedId != View.NO_ID) {
            setButtonChecked(checkedId, false)
        }

        if (id != View.NO_ID) {
            setButtonChecked(id, true)
        }

        ignoreChanges = false

        setCheckedId(id)
    }

    /**
     * Only stores and notifies; it does not toggle any button.
     */
    internal fun setCheckedId(@IdRes id: Int) {
        checkedId = id

        checkedIdListener?.onCheckedIdChanged(checkedId)
    }

    @IdRes
    fun getCheckedRadioButtonId(): Int {
        return checkedId
    }

    fun setOnCheckedChangeCallback(onCheckedChange: (Int) -> Unit) {
        // Replaces any listener set before.
        setOnCheckedChangeListener(FunctionCheckedListener(onCheckedChange))
    }

    fun setOnCheckedChangeListener(listener: CheckedIdListener) {
        checkedIdListener = listener
    }

    private fun initListeners() {
        checkedChangeListener = CheckedChangeHandler()
        hierarchyListener = HierarchyChangeDelegate()

        // Calling super bypasses this class's override, so the delegate itself becomes the
        // ViewGroup's listener.
        super.setOnHierarchyChangeListener(hierarchyListener)
    }

    /**
     * The XML id is applied here because findViewById cannot reach the children during init.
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

    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener?) {
        // The caller's listener is wrapped as the delegate rather than replacing the wiring
        // listener.
        hierarchyListener!!.setDelegate(listener)
    }

    /**
     * findViewById searches all descendants. Ids that match nothing or match a non-RadioButton are
     * ignored.
     */
    fun setButtonChecked(viewId: Int, checked: Boolean) {
        findViewById<View>(viewId)?.let { view ->
            if (view is RadioButton) {
                view.isChecked = checked
            }
        }
    }

    override fun getAccessibilityClassName(): CharSequence {
        return ConstraintRadioGroup::class.java.name
    }

    /**
     * Used for children added without params. checkLayoutParams accepts only this class's
     * LayoutParams, so other params are converted.
     */
    override fun generateDefaultLayoutParams(): ConstraintLayout.LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams

    override fun generateLayoutParams(attrs: AttributeSet?) = LayoutParams(context, attrs)

    class LayoutParams : ConstraintLayout.LayoutParams {

        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

        constructor(w: Int, h: Int) : super(w, h)

        // A missing width or height falls back to WRAP_CONTENT instead of raising an error.
        override fun setBaseAttributes(a: TypedArray, widthAttr: Int, heightAttr: Int) {
            width = if (a.hasValue(widthAttr))
                a.getLayoutDimension(widthAttr, "layout_width")
            else
                WRAP_CONTENT
            height = if (a.hasValue(heightAttr))
                a.getLayoutDimension(heightAttr, "layout_height")
            else
                WRAP_CONTENT
        }

    }

    interface CheckedIdListener {
        fun onCheckedIdChanged(@IdRes checkedId: Int)
    }

}
