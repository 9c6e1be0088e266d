/*
 * Data binding for the schools menu layout, built on the blur toolbar binding. Change callbacks
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock, derives extra bits from them, and updates observer registrations, the close
 * button, the show-all text and the title text. Every bound value in this code is null, so each
 * pass applies fixed results: no text, no click handler, and visibility and typeface decided by
 * BindingAdapters.orFalse.
 */
package app.ui.binding2

import adapters.BindingAdapters
import android.graphics.Typeface
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import callbacks.FeatureContextStoreContract
import com.branelor.core.ui.customviews.blurkit.BlurLayout
import com.branelor.bralario.R
import com.google.android.material.button.MaterialButton
import listeners.ClickDispatcher
import transitions.TextChangeTransition
import androidx.transition.Fade

class SchoolsMenuFragmentBinding private constructor(
    view: View,
    bindings: Array<Any?>,
) : BlurToolbarBinding(view, bindings[0] as BlurLayout, bindings[3] as MaterialButton, bindings[2] as AppCompatImageButton, bindings[1] as TextView), FeatureContextStoreContract {

    /**
     * mapBindings collects 11 views. Slots 0 to 3 are cast into the base toolbar as blur layout,
     * title, close button and show-all button, and sViewsWithIds puts the other views in slots 4
     * to 10.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds))

    /**
     * Bits: 0x01 state, 0x02 lifecycle owner, 0x04 title, 0x08 message, 0x10 field 4, 0x40 first
     * bind; bits from 0x80 up are set only inside executeBindings.
     */
    var mDirtyFlags = -1L

    /**
     * Attached to the show-all button only on a pass that carries the first-bind bit.
     */
    val mCallback: ClickDispatcher

    init {
        // Clears the tags on the four toolbar views, and the root view is then tagged with this
        // binding under R.id.dataBinding.
        blurLayout.setTag(null)
        bShowAll.setTag(null)
        bClose.setTag(null)
        textView.setTag(null)

        view.setTag(R.id.dataBinding, this)
        mCallback = ClickDispatcher(1, 13, this)
        // 0x40 alone is enough for the first pass, because each view mask (0x62, 0x6e, 0x73, 0x7f)
        // contains it.
        synchronized(this) {
            mDirtyFlags = 0x40L
        }

        requestRebind()
    }

    /** The toolbar views of the base binding under the names this binding's code uses. */
    private val blurLayout: BlurLayout get() = splashScreenBlur
    private val bShowAll: MaterialButton get() = btnSplashScreenAction
    private val bClose: AppCompatImageButton get() = btnSplashScreenClose
    private val textView: TextView get() = splashScreenTitle

    /** The layout binds no variables. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * Resets the flags to the first-bind state, so the next pass reapplies every view update and
     * the click listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /** The show-all button's click (source 1); the binding holds no handler to pass it to. */
    override fun onClick(sourceId: Int) = Unit

    /**
     * Bindings are pending while any bit is set, including the derived bits above 0x80.
     */
    override fun hasPendingBindings() = synchronized(this) { mDirtyFlags != 0L }

    /**
     * Local fields 0 to 4 map to the bits 0x01, 0x02, 0x04, 0x08 and 0x10. Only fieldId 0 marks a
     * field dirty, and true means a bit was set.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeViewModelState(fieldId)
            }
            1 -> {
                onChangeLifecycleOwner(fieldId)
            }
            2 -> {
                onChangeViewModelTitle(fieldId)
            }
            3 -> {
                onChangeViewModelMessage(fieldId)
            }
            4 -> {
                when (fieldId) {
                    0 -> {
                        synchronized(this) {
                            this.mDirtyFlags = this.mDirtyFlags or 0x10L
                        }
                        true
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    /**
     * Each onChange method marks its own bit on fieldId 0 and ignores all other field ids.
     */
    fun onChangeLifecycleOwner(fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x02L
                }
                true
            }
            else -> false
        }
    }

    fun onChangeViewModelState(fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x01L
                }
                true
            }
            else -> false
        }
    }

    fun onChangeViewModelTitle(fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x04L
                }
                true
            }
            else -> false
        }
    }

    fun onChangeViewModelMessage(fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x08L
                }
                true
            }
            else -> false
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var viewModelStateGet: Boolean
        // Taking and clearing the flags under the lock means that changes arriving during this
        // pass set new bits for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        if ((0x7fL and dirtyFlags) != 0L) {
            updateLiveDataRegistration(1, null)
            // safeUnbox of null is false, so only the false branch bits are set. On the first
            // bind, dirty 0x40 becomes 0x40 | 0x80 | 0x200 | 0x800 = 0xAC0. A title-only change,
            // 0x04, matches only 0x6e and becomes 0x204.
            viewModelStateGet = ViewDataBinding.safeUnbox(null as Boolean?)
            if ((dirtyFlags and 0x62L) != 0L) {
                dirtyFlags = dirtyFlags or if (viewModelStateGet) 0x100L else 0x80L
            }
            if ((dirtyFlags and 0x6eL) != 0L) {
                dirtyFlags = dirtyFlags or if (viewModelStateGet) 0x400L else 0x200L
            }
            if ((dirtyFlags and 0x73L) != 0L) {
                dirtyFlags = dirtyFlags or if (viewModelStateGet) 0x1000L else 0x800L
            }
            if ((dirtyFlags and 0x62L) == 0L) {
                viewModelStateGet = false
            }
        } else {
            viewModelStateGet = false
        }

        // Each derived bit passes null as the StateFlow for one local field slot. Bit 0x800 covers
        // slot 0, 0x400 slot 2, 0x200 slot 3 and 0x1000 slot 4. Bits 0x400 and 0x1000 are set only
        // when the state value is true.
        if ((dirtyFlags and 0x800L) != 0L) {
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, null)
        }
        if ((dirtyFlags and 0x400L) != 0L) {
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, null)
        }
        if ((dirtyFlags and 0x200L) != 0L) {
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, null)
        }
        if ((dirtyFlags and 0x1000L) != 0L) {
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, null)
        }

        if ((dirtyFlags and 0x40L) != 0L) {
            this.bShowAll.setOnClickListener(mCallback)
        }

        // Runs on a lifecycle, title, message or first-bind change. A TextChangeTransition starts
        // on the root view before the show-all text is set to null, so the change is animated.
        if ((dirtyFlags and 0x6eL) != 0L) {
            val button = this.bShowAll
            if (button != null) {
                val group = button.rootView as ViewGroup
                val transition = TextChangeTransition()
                transition.changeBehavior = 2
                androidx.transition.TransitionManager.beginDelayedTransition(group, transition)
                button.setText(null)
            }
        }

        if ((dirtyFlags and 0x62L) != 0L) {
            val closeView: View = this.bClose
            // A Fade is started on the root view before the visibility changes, so the change is
            // animated. The close button is VISIBLE (0) when orFalse(null) is true and GONE
            // otherwise.
            val fade = if (BindingAdapters.orFalse(null)) Fade(1) else Fade(2)
            if (closeView != null) {
                androidx.transition.TransitionManager.beginDelayedTransition(closeView.rootView as ViewGroup, fade)
                closeView.visibility = 0.takeIf { BindingAdapters.orFalse(null) } ?: View.GONE
            }
            val text = this.textView
            val stateValue: Boolean? = viewModelStateGet
            if (text != null) {
                // The title is bold only when orFalse returns true for the state value, and normal
                // otherwise.
                text.setTypeface(null, Typeface.BOLD.takeIf { BindingAdapters.orFalse(stateValue) } ?: Typeface.NORMAL)
            }
        }

        // Runs on a state, lifecycle, field 4 or first-bind change, and animates the title text
        // being set to null.
        if ((dirtyFlags and 0x73L) != 0L) {
            val text = this.textView
            if (text != null) {
                val group = text.rootView as ViewGroup
                val transition = TextChangeTransition()
                transition.changeBehavior = 2
                androidx.transition.TransitionManager.beginDelayedTransition(group, transition)
                text.setText(null)
            }
        }
    }

    companion object {

        /**
         * Gives the layout ids their slots 4 to 10 in the array that mapBindings fills, after the
         * four toolbar views.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.cl_schools_menu_fragment, 4)
            sViewsWithIds.put(R.id.customize_dialog, 5)
            sViewsWithIds.put(R.id.title, 6)
            sViewsWithIds.put(R.id.message, 7)
            sViewsWithIds.put(R.id.listSeparator, 8)
            sViewsWithIds.put(R.id.rv_schools_menu_fragment, 9)
            sViewsWithIds.put(R.id.b_close, 10)
        }
    }
}
