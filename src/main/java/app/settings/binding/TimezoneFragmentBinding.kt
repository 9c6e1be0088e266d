/*
 * Binds the timezone list screen: the constructor maps seven views from the layout and hands the
 * done button, list, search field and toolbar to the parent binding by array slot. A tap on done
 * reaches onClick through mCallback1. If the view model holds a non-empty selection, its first
 * timeZone goes through a flow built from TimeZoneUpdateCollector, and each emission goes to
 * TimezoneSelectionUpdater in the view model's scope. The 0x2 dirty bit stands for attaching that
 * listener; construction and invalidateAll set it, and executeBindings consumes it.
 */
package app.settings.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.auth.session.TimeZoneUpdateCollector
import callback.ClickDispatcher
import com.branelor.media.settings.ui.TimezoneListViewModel
import com.branelor.bralario.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listener.ClickListener
import app.settings.TimezoneSelectionUpdater

class TimezoneFragmentBinding private constructor(
    view: View,
    bindings: Array<Any?>
) :
    TimezoneListBinding(
        view,
        bindings[1] as MaterialButton,
        bindings[6] as RecyclerView,
        bindings[5] as TextInputEditText,
        bindings[3] as MaterialToolbar
    ), ClickListener {
    override fun onClick(index: Int) {
        val safeTimezoneItem: TimezoneListViewModel? = viewModel

        if (safeTimezoneItem != null) {
            val timezones = safeTimezoneItem.selectedTimezone.value

            if (timezones != null && timezones.isNotEmpty()) {
                val selectedTimeZone = timezones.firstOrNull()?.timeZone
                // A null timeZone on the first item reaches the collector as an empty string,
                // while the updater still receives the null.
                val timeZoneString = selectedTimeZone ?: ""
                flow(
                    TimeZoneUpdateCollector(safeTimezoneItem.authRepository, timeZoneString)
                ).onEach(
                    TimezoneSelectionUpdater(
                        safeTimezoneItem, selectedTimeZone
                    )
                )
                    .launchIn(safeTimezoneItem.viewModelScope)
            }
        }
    }

    private var mDirtyFlags: Long = -1

    constructor(view: View) : this(view, mapBindings(null, view, 7, null, sViewsWithIds)) {}

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Reads and clears the flags under the lock, so a rebind requested meanwhile sets fresh bits
     * instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if ((dirtyFlags and 0x2L) != 0L) {
            this.doneButton.setOnClickListener(mCallback1)
        }
    }

    private val mCallback1: ClickDispatcher

    init {

        this.doneButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Assigned before requestRebind so executeBindings finds the callback when it attaches it
        // to the done button.
        mCallback1 = ClickDispatcher(1, 14, this)
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    companion object {
        /**
         * Slots 2 to 6 match the bindings array reads in the constructor, e.g. rv_list at 6
         * becomes the RecyclerView and tie_search at 5 the text field.
         */
        private val sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.appBarLayout, 2)
            sViewsWithIds.put(R.id.toolbar, 3)
            sViewsWithIds.put(R.id.til_search, 4)
            sViewsWithIds.put(R.id.tie_search, 5)
            sViewsWithIds.put(R.id.rv_list, 6)
        }
    }
}
