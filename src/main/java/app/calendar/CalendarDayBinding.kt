/*
 * Binds one calendar day cell: a single TextView whose text, enabled state, bottom compound
 * drawable, foreground color and click listener follow the cell's viewModel, the state's selected
 * date, selected month and events, and four colors set from outside. Every change ORs a bit into
 * mDirtyFlags under the binding's lock and calls requestRebind. executeBindings takes and clears
 * the flags in one locked step and re-evaluates only expressions whose input bits are set. While
 * running it ORs in higher bits (0x400 to 0x20000) recording which branch each boolean took, and
 * later steps test those bits rather than the booleans.
 */
package app.calendar

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import bindingadapters.BindingAdapters
import callbacks.ClickCallback as ObservableBindingContract
import com.branelor.bralario.R
import listeners.BindingClickListener

/**
 * mapBindings is asked for one bound view, and element 0 is handed to the base as the day's
 * TextView (titleView).
 */
class CalendarDayBinding(root: View) :
    CounterBindingBase(root, ViewDataBinding.mapBindings(null, root, 1, null, null)[0] as TextView), ObservableBindingContract {

    /**
     * Starts with every bit set until init narrows it to 0x200; zero means no rebind is pending.
     */
    var mDirtyFlags: Long = -1L
    val mClickListener: BindingClickListener

    init {
        titleView.tag = null
        root.setTag(R.id.dataBinding, this)
        // Built with this binding as its callback; executeBindings attaches it to titleView only
        // when bit 0x200 is set.
        mClickListener = BindingClickListener(1, 3, this)
        // 0x200 is the full-rebind bit: it lies inside every first-level mask executeBindings
        // tests (0x3E4, 0x2DB, 0x240, 0x3FF), so the first pass evaluates everything.
        synchronized(this) { mDirtyFlags = 0x200L }
        requestRebind()
    }

    /**
     * sourceId is ignored, and nothing happens unless both state and viewModel are set; the day's
     * date is written into selectedDateMutable before selectDate gets the same value.
     */
    override fun onClick(sourceId: Int) {
        val model = viewModel
        val mainState = state
        if (mainState != null && model != null) {
            val v = model.yearMonthDay
            val sel = mainState.selectedDateMutable
            sel.value = v
            mainState.selectDate(v)
        }
    }

    override fun executeBindings() {
        var currentFlags: Long
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs during the rebind
            // leaves its bit set for the next pass instead of losing it.
            currentFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val rightColor = rightValue
        val leftColor = leftValue
        var backgroundColor = bottomValue
        val model = viewModel
        val mainState = state
        val topColor = topValue
        var yearMonthDay: String? = null
        var isTitleEnabled = false
        var monthDay: String? = null

        // Each dirty-flag bit marks which bound values have to be re-evaluated.
        if (currentFlags and 0x3E4L != 0L) {
            yearMonthDay = model?.yearMonthDay
            if (currentFlags and 0x240L != 0L) {
                // A null yearMonthDay counts as non-empty: null ?: false gives false, negated to
                // true, so the title stays enabled; only an empty string disables it.
                isTitleEnabled = !(yearMonthDay?.isEmpty() ?: false)
                monthDay = model?.text
            }
        }
        var selectedString: String? = null
        var hasSelection = false
        var hasEvents = false

        if (currentFlags and 0x3FFL != 0L) {
            if (currentFlags and 0x2DBL != 0L) {
                val selectedLiveData = mainState?.selectedDate
                // Slot 0 watches selectedDate; onFieldChange turns its changes into bit 0x1
                // through y.
                updateLiveDataRegistration(0, selectedLiveData)
                selectedString = selectedLiveData?.value
                // As for the title, only an empty string means no selection: an empty value adds
                // 0x400, while null or any other text adds 0x800.
                hasSelection = !(selectedString?.isEmpty() ?: false)
                currentFlags = currentFlags or (if (hasSelection) 0x800L else 0x400L)
            }
            if (currentFlags and 0x3E4L != 0L) {
                val eventsLiveData = mainState?.eventsFlow
                updateLiveDataRegistration(2, eventsLiveData)
                // The day has events when the events value contains its yearMonthDay; a null flow
                // or value gives false and bit 0x1000.
                hasEvents = eventsLiveData?.value?.contains(yearMonthDay) ?: false
                currentFlags = currentFlags or (if (hasEvents) 0x2000L else 0x1000L)
            }
        }

        var isSelected = false
        if (currentFlags and 0x800L != 0L) {
            if (model != null) {
                yearMonthDay = model.yearMonthDay
            }
            // Reached only on the 0x800 branch; a null selection can still land here and fails the
            // null check, so it never matches.
            isSelected = selectedString != null && selectedString == yearMonthDay
        }

        // Outside this mask isSelected is forced false and neither 0x10000 nor 0x20000 is added,
        // which also skips the month check and leaves both colors null.
        if (currentFlags and 0x2DBL != 0L) {
            if (!hasSelection) {
                isSelected = false
            }
            currentFlags = currentFlags or (if (isSelected) 0x20000L else 0x10000L)
        } else {
            isSelected = false
        }

        // With events the bottom strip takes topValue, otherwise it keeps bottomValue; outside the
        // mask the color is null and the drawable step below is skipped.
        if (currentFlags and 0x3E4L != 0L) {
            if (hasEvents) {
                backgroundColor = topColor
            }
        } else {
            backgroundColor = null
        }

        var isCurrentMonth = false
        // Evaluated only for an unselected cell (0x10000); slot 1 watches selectedMonth, whose
        // value must equal the whole yearMonthDay to count.
        if (currentFlags and 0x10000L != 0L) {
            val monthLiveData = mainState?.selectedMonth
            updateLiveDataRegistration(1, monthLiveData)
            val monthFormat = monthLiveData?.value
            if (model != null) {
                yearMonthDay = model.yearMonthDay
            }
            isCurrentMonth = monthFormat != null && monthFormat == yearMonthDay
            currentFlags = currentFlags or (if (isCurrentMonth) 0x8000L else 0x4000L)
        }

        // Example: an unselected cell gets rightValue when the month check matched and 0
        // otherwise; a selected cell leaves this null and circleColor takes leftValue.
        val color: Int? = if (currentFlags and 0x10000L != 0L) (if (isCurrentMonth) rightColor!! else 0) else null
        val circleFlags = currentFlags and 0x2DBL
        val circleColor: Int? = if (circleFlags != 0L) (if (isSelected) leftColor else color) else null

        if (currentFlags and 0x240L != 0L) {
            // contentDescription needs API level 4 or later.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                titleView.contentDescription = yearMonthDay
            }
            titleView.isEnabled = isTitleEnabled
            BindingAdapters.setText(titleView, monthDay)
        }

        if (currentFlags and 0x3E4L != 0L) {
            val drawable = ColorDrawable(backgroundColor!!).apply {
                bounds = android.graphics.Rect(0, 0, intrinsicWidth, intrinsicHeight)
            }
            val compoundDrawables = titleView.compoundDrawables
            // The left, top and right drawables already on the view are kept; only the bottom slot
            // is replaced with the color strip.
            titleView.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], drawable)
        }

        // View.setForeground exists only from API 23, so older devices show no selection or month
        // tint.
        if (circleFlags != 0L && ViewDataBinding.getBuildSdkInt() >= 23) {
            titleView.setForeground(ColorDrawable(circleColor!!))
        }

        if (currentFlags and 0x200L != 0L) {
            titleView.setOnClickListener(mClickListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        return synchronized(this) { mDirtyFlags != 0L }
    }

    /**
     * Slots 0 and 1 go through y and z, and slot 2 (events) sets 0x4 here; each returns true only
     * for fieldId 0, and false leaves the flags untouched.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            return y(fieldId)
        }
        if (localFieldId == 1) {
            return z(fieldId)
        }
        if (localFieldId == 2) {
            if (fieldId == 0) {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
            } else {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Each color setter stores its value, sets its own bit (top 0x100, bottom 0x20, left 0x10,
     * right 0x8), notifies its property id and requests a rebind.
     */
    override fun setTopValue(topValue: Int?) {
        this.topValue = topValue
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100L }
        notifyPropertyChanged(12)
        requestRebind()
    }

    override fun setBottomValue(bottomValue: Int?) {
        this.bottomValue = bottomValue
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun setLeftValue(leftValue: Int?) {
        this.leftValue = leftValue
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
        notifyPropertyChanged(26)
        requestRebind()
    }

    override fun setRightValue(rightValue: Int?) {
        this.rightValue = rightValue
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
        notifyPropertyChanged(36)
        requestRebind()
    }

    override fun invalidateAll() {
        // Assigning 0x200 instead of ORing is enough, since that bit falls inside every evaluation
        // mask.
        synchronized(this) { mDirtyFlags = 0x200L }
        requestRebind()
    }

    /**
     * Every variable id is rejected; values arrive only through the typed setters.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        /** Inflates calendar_day_item, one day cell, and binds it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CalendarDayBinding =
            CalendarDayBinding(inflater.inflate(R.layout.calendar_day_item, parent, attachToParent))
    }

    /**
     * Turns a change in slot 0, the selected date, into bit 0x1.
     */
    fun y(variableIndex: Int): Boolean {
        return if (variableIndex == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            true
        } else {
            false
        }
    }

    /**
     * Turns a change in slot 1, the selected month, into bit 0x2.
     */
    fun z(variableIndex: Int): Boolean {
        return if (variableIndex == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            true
        } else {
            false
        }
    }
}
