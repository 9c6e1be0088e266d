/*
 * Binds the status views of the forms screen to the view model's display state LiveData. A change
 * to that LiveData sets a dirty bit through onFieldChange, and hasPendingBindings reports it.
 * executeBindings takes and clears the bits, observes the LiveData again, then writes the state's
 * message, title, title color and button text into the views. Dirty bits are read and written only
 * inside synchronized(this).
 */
package forms.binding

import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LiveData
import com.branelor.media.forms.ui.FormsViewModel
import com.branelor.bralario.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import common.binding.BindingAdapters
import forms.model.FormsDisplayState
import androidx.databinding.adapters.TextViewBindingAdapter

class FormsFragmentBinding(
    root: View,
    appBarLayout: AppBarLayout,
    formSubmitButton: MaterialButton,
    clFormsFragmentContainer: ConstraintLayout,
    svFormsFragment: FrameLayout,
    coordinatorLayout: CoordinatorLayout,
    statusMessage: TextView,
    statusTitle: TextView,
    statusButton: TextView
) : FeatureContextStoreContract(
    root,
    appBarLayout,
    formSubmitButton,
    clFormsFragmentContainer,
    svFormsFragment,
    coordinatorLayout,
    statusMessage,
    statusTitle,
    statusButton
) {
    companion object {
        /**
         * Maps view ids in the layout to the indexes 4 to 9, filled once when the companion is
         * first used.
         */
        val VIEW_INDEXES = SparseIntArray()

        init {
            VIEW_INDEXES.put(R.id.sv_forms_fragment, 4)
            VIEW_INDEXES.put(R.id.cl_forms_fragment_container, 5)
            VIEW_INDEXES.put(R.id.appBarLayout, 6)
            VIEW_INDEXES.put(R.id.collapsingToolbarLayout, 7)
            VIEW_INDEXES.put(R.id.cl_forms_status_message_fragment, 8)
            VIEW_INDEXES.put(R.id.b_forms_status_message, 9)
        }
    }

    /** The screen's overlay that fades in while a form is sent (layout forms_fragment). */
    val overlay: FrameLayout by lazy { root.findViewById(R.id.overlay) }

    /**
     * Bit 0x1 means the display state has changed and the views must be bound again.
     */
    private var dirtyFlags: Long = 0

    /**
     * Local field 0 is the displayState LiveData, registered in executeBindings; other local
     * fields report no change.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> connectViewModel(fieldId, obj as LiveData<FormsDisplayState?>?)
            else -> false
        }
    }

    private fun connectViewModel(
        fieldId: Int,
        obj: LiveData<FormsDisplayState?>?
    ): Boolean {
        // Only a change of the whole observable marks the display state dirty
        if (fieldId != 0) {
            return false
        }
        // The lock is shared with hasPendingBindings and executeBindings, so a bit set here is not
        // lost while those read or clear the flags.
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var viewModelDisplayStateIsEmptyscreenStatusMessageJavaLangString1 = false
        var screenStatusMessage: String? = null
        var viewModelDisplayStateScreenStatusTitleJavaLangString: String? = null
        var viewModelDisplayStateScreenButtonTextJavaLangString: String? = null
        var viewModelDisplayStateScreenStatusTitleColorJavaLangString: String? = null
        var viewModelDisplayStateIsEmptyscreenStatusMessageJavaLangString2 = false
        var i: Long
        synchronized(this) {
            // The flags are copied and cleared together, so a change that arrives during binding
            // sets a fresh bit for the next pass.
            i = dirtyFlags
            dirtyFlags = 0
        }
        val viewModel: FormsViewModel? = this.viewModel
        // The mask covers the three low bits, but this class only ever sets 0x1.
        if (i and 0x7L != 0L) {
            val viewModelDisplayState: LiveData<FormsDisplayState?>? = viewModel?.displayState
            // This observes the current displayState LiveData, so its later changes call
            // onFieldChange with local field 0.
            updateLiveDataRegistration(0, viewModelDisplayState)
            val displayState =
                viewModelDisplayState?.value
            // With no view model or no value, every string stays null and both flags stay false.
            if (displayState != null) {
                viewModelDisplayStateScreenStatusTitleJavaLangString = displayState.statusTitle
                viewModelDisplayStateScreenStatusTitleColorJavaLangString =
                    displayState.statusTitleColor
                viewModelDisplayStateScreenButtonTextJavaLangString = displayState.buttonText
                screenStatusMessage = displayState.statusMessage
            }
            // This flag is true only for an empty title. A null title and any text both give
            // false.
            viewModelDisplayStateIsEmptyscreenStatusMessageJavaLangString2 =
                viewModelDisplayStateScreenStatusTitleJavaLangString?.isEmpty() ?: false
            viewModelDisplayStateIsEmptyscreenStatusMessageJavaLangString1 =
                screenStatusMessage?.isEmpty() ?: false
        }
        if (i and 0x7L != 0L) {
            BindingAdapters.setVisible(statusMessage, viewModelDisplayStateIsEmptyscreenStatusMessageJavaLangString1)
            TextViewBindingAdapter.setText(statusMessage, screenStatusMessage)
            BindingAdapters.setVisible(statusTitle, viewModelDisplayStateIsEmptyscreenStatusMessageJavaLangString2)
            TextViewBindingAdapter.setText(
                statusTitle,
                viewModelDisplayStateScreenStatusTitleJavaLangString
            )
            // An empty or null color leaves the previous text color. Color.parseColor accepts
            // forms like "#FF0000" and throws IllegalArgumentException on text it cannot parse.
            if (!(viewModelDisplayStateScreenStatusTitleColorJavaLangString.isNullOrEmpty())) {
                statusTitle.setTextColor(
                    Color.parseColor(
                        viewModelDisplayStateScreenStatusTitleColorJavaLangString
                    )
                )
            }
            TextViewBindingAdapter.setText(statusButton, viewModelDisplayStateScreenButtonTextJavaLangString)
        }
    }
}
