/*
 * Binds one checkable timezone row: the label shows the item's timeZone, the checked state follows
 * whether the view model's selectedTimezone list contains the item, and a tap toggles a single
 * selection. Dirty bits track what changed: 0x1 the selectedTimezone LiveData, 0x2 the item, 0x4
 * the view model, 0x8 a full rebind. Setters and the LiveData observer set bits and request a
 * rebind. executeBindings takes and clears those bits under the lock and updates only the affected
 * parts.
 */
package app.settings.binding

import adapters.BindingAdapters
import android.view.View
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.lifecycle.LiveData
import callback.ClickDispatcher
import com.branelor.media.settings.ui.TimezoneListViewModel
import com.branelor.bralario.BR
import com.branelor.bralario.R
import listener.ClickListener
import app.settings.TimezoneUiModel as TimezoneItem

class TimezoneItemBinding2(
    view: View
) : TimezoneItemBinding(view, mapBindings(null, view, 1, null, null)[0] as AppCompatCheckedTextView), ClickListener {
    override fun onClick(index: Int) {
        val handler: TimezoneItem? = adapterHandler
        val safeTimezoneItem: TimezoneListViewModel? = viewModel

        if (safeTimezoneItem != null) {
            val currentList = safeTimezoneItem.selectedTimezone.value
            // The current list is changed in place and then set again on selectedTimezoneMutable
            // so observers see the change.
            val mutableTimezones = currentList as MutableList<TimezoneItem>?

            if (mutableTimezones != null) {
                // At most one item stays selected: with [A], tapping B gives [B]; tapping B again
                // gives [].
                if (mutableTimezones.contains(handler).not()) {
                    // Clear the list and add the new item
                    mutableTimezones.clear()
                    mutableTimezones.add(handler!!)
                } else if (mutableTimezones.contains(handler)) {
                    // If the item is already selected, remove it to toggle selection off
                    mutableTimezones.remove(handler)
                }

                // Update LiveData
                safeTimezoneItem.selectedTimezoneMutable.value = mutableTimezones
            }
        }
    }

    private var mDirtyFlags: Long = -1
    private val mCallback3: ClickDispatcher

    init {

        this.checkedLabel.setTag(null)
        view.setTag(R.id.dataBinding, this)
        mCallback3 = ClickDispatcher(1, 14, this)
        synchronized(this) {
            mDirtyFlags = 0x8
        }
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8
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
        var variableSet = true
        // Routes each known BR id to its setter; unknown ids return false so the caller knows the
        // variable was not taken.
        if (BR.adapterHandler == variableId) {
            setAdapterHandler(variable as TimezoneItem?)
        } else if (BR.viewModel == variableId) {
            setViewModel(variable as TimezoneListViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    fun setAdapterHandler(
        adapterHandler: TimezoneItem?
    ) {
        this.adapterHandler = adapterHandler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.adapterHandler)
        super.requestRebind()
    }

    fun setViewModel(
        viewModel: TimezoneListViewModel?
    ) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    private fun onChangeViewModelSelectedTimezone(
        viewModelSelectedTimezone: LiveData<List<TimezoneItem>>?,
        fieldId: Int
    ): Boolean {
        // Only a whole-object change marks bit 0x1; other field ids leave the flags unchanged and
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            // Local field 0 is the selectedTimezone LiveData registered in executeBindings.
            0 -> return onChangeViewModelSelectedTimezone(
                `object` as LiveData<List<TimezoneItem>>?,
                fieldId
            )
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val handler: TimezoneItem? = adapterHandler
        val safeTimezoneItem: TimezoneListViewModel? = viewModel
        val javaLangString: String?
        var javaLangBooleanViewModelSelectedTimezoneGetTimezoneItemContains1 = false
        var viewModelSelectedTimezone: LiveData<out List<TimezoneItem>>? = null
        // 0xF means any bit, so a change to the selection, the item or the view model, or a full
        // rebind, recomputes the checked state. 0xA limits the text to item changes or a full
        // rebind, so a selection change with flags 0x1 leaves the label as it is.
        if ((dirtyFlags and 0xFL) != 0L) {
            if ((dirtyFlags and 0xAL) != 0L) {
                if (handler != null) {
                    javaLangString = handler.timeZone
                } else {
                    javaLangString = null
                }
            } else {
                javaLangString = null
            }
            if (safeTimezoneItem != null) {
                viewModelSelectedTimezone = safeTimezoneItem.selectedTimezone
            }
            // Registering slot 0 makes later changes of this LiveData arrive through
            // onFieldChange; with no view model, null is passed.
            updateLiveDataRegistration(0, viewModelSelectedTimezone)

            val selectedTimezones = viewModelSelectedTimezone?.value

            if (selectedTimezones != null) {
                javaLangBooleanViewModelSelectedTimezoneGetTimezoneItemContains1 =
                    selectedTimezones.contains(handler)
            }
        } else {
            javaLangString = null
        }
        if ((dirtyFlags and 0xAL) != 0L) {
            BindingAdapters.setText(this.checkedLabel, javaLangString)
        }
        if ((dirtyFlags and 0xFL) != 0L) {

            this.checkedLabel.setChecked(javaLangBooleanViewModelSelectedTimezoneGetTimezoneItemContains1)
        }
        // The click listener is attached only on a full rebind, from construction or
        // invalidateAll.
        if ((dirtyFlags and 0x8L) != 0L) {

            this.checkedLabel.setOnClickListener(mCallback3)
        }
    }

}
