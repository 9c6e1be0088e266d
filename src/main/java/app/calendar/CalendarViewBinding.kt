/*
 * Binds the calendar header: a caption showing the listener's month text and two buttons, one
 * clearing the selected date and one calling refresh. mapBindings fills a 12-slot element array,
 * with sViewIds putting the weekday labels and the pager at slots 4 to 11. The private constructor
 * hands those elements to the base in its own order. Dirty bits work as in the day cell: 0x4 for a
 * full rebind, 0x1 when the month LiveData changes, both cleared under the lock when
 * executeBindings runs.
 */
package app.calendar

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import bindingadapters.BindingAdapters
import callbacks.ClickCallback as ObservableBindingContract
import com.branelor.bralario.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import listeners.BindingClickListener

class CalendarViewBinding private constructor(views: Array<View>, elements: Array<Any?>) :
    AbstractBindingClass(
        views[0],
        elements[2] as MaterialButton,
        elements[0] as ConstraintLayout,
        elements[3] as FloatingActionButton,
        elements[8] as TextView,
        elements[4] as TextView,
        elements[7] as TextView,
        elements[5] as TextView,
        elements[10] as TextView,
        elements[9] as TextView,
        elements[6] as TextView,
        elements[1] as TextView,
        elements[11] as ViewPager2
    ), ObservableBindingContract {
    var mDirtyFlags: Long = -1L
    val mOnNextClickListener: BindingClickListener
    val mOnPrevClickListener: BindingClickListener

    /**
     * Slots below 4 are not in sViewIds; each slot the primary constructor casts must be non-null,
     * or construction throws.
     */
    constructor(views: Array<View>) : this(views, ViewDataBinding.mapBindings(null, views, 12, null, sViewIds))

    init {
        // mapBindings has already located these views, so their tags are cleared and the binding
        // is tagged on the root.
        actionButton.tag = null
        rootLayout.tag = null
        floatingButton.tag = null
        captionView.tag = null
        setRootTag(views)
        // Next is built with 2 and previous with 1, the same numbers onClick switches on.
        mOnNextClickListener = BindingClickListener(2, 3, this)
        mOnPrevClickListener = BindingClickListener(1, 3, this)
        synchronized(this) {
            // 0x4 lies in the 0x7 mask, so the first pass sets the caption as well as both click
            // listeners.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Case 1 clears the selection with an empty string, then re-posts the current
     * errorMessageMutable value, if any, to errorMessageEvent; case 2 calls refresh. Both do
     * nothing without a listener.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                listener?.let {
                    it.selectedDateMutable.value = ""
                    it.selectDate("")
                    val intValue = it.errorMessageMutable.value
                    if (intValue != null) {
                        it.errorMessageEvent.postValue(intValue)
                    }
                }
            }

            2 -> {
                listener?.refresh()
            }

            else -> {}
        }
    }

    override fun executeBindings() {
        val currentFlags: Long
        synchronized(this) {
            currentFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val model = listener
        var monthFormat: String? = null

        if (currentFlags and 0x7L != 0L) {
            val uiFlow = model?.monthFormat
            // Slot 0 is the month text; onFieldChange() sets bit 0x1 when it changes.
            updateLiveDataRegistration(0, uiFlow)
            monthFormat = uiFlow?.value
        }

        // Listeners are attached only on a full rebind, not when just the month text changes (bit
        // 0x1).
        if (currentFlags and 0x4L != 0L) {
            actionButton.setOnClickListener(mOnPrevClickListener)
            floatingButton.setOnClickListener(mOnNextClickListener)
        }

        if (currentFlags and 0x7L != 0L) {
            // contentDescription needs API 4; both it and the caption text become null when no
            // listener is set.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                captionView.contentDescription = monthFormat
            }
            BindingAdapters.setText(captionView, monthFormat)
        }
    }

    /**
     * Assigning 0x4 covers both the listener step and the caption step.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Only slot 0 is watched; any other slot, or a fieldId other than 0, returns false and leaves
     * the flags untouched.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        var changed = false
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                changed = true
            }
        }
        return changed
    }

    companion object {
        /** Inflates calendar_view and binds it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CalendarViewBinding {
            // Inflated detached and then added explicitly; a null parent leaves the view
            // unattached even when attachToParent is true.
            val view = inflater.inflate(R.layout.calendar_view, parent, false)
            if (attachToParent) parent?.addView(view)
            return CalendarViewBinding(arrayOf(view))
        }

        /**
         * Fixes each weekday label and the pager to its slot in the element array; the primary
         * constructor reads slots 4 to 11 through these.
         */
        val sViewIds = SparseIntArray().apply {
            put(R.id.tv_calendar_view_label_first_day, 4)
            put(R.id.tv_calendar_view_label_second_day, 5)
            put(R.id.tv_calendar_view_label_third_day, 6)
            put(R.id.tv_calendar_view_label_fourth_day, 7)
            put(R.id.tv_calendar_view_label_fifth_day, 8)
            put(R.id.tv_calendar_view_label_sixth_day, 9)
            put(R.id.tv_calendar_view_label_seventh_day, 10)
            put(R.id.vp_calendar_view, 11)
        }
    }
}
