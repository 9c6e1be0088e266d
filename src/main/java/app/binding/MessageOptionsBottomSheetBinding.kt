/*
 * Holds direct references to the seven buttons of the message options sheet so the owner can wire
 * them and show or hide them. It has no layout variables: setVariable refuses everything and
 * executeBindings does nothing. Any state on the buttons is therefore set by the owning code, not
 * by binding. Both inflate and bind look each button up once by id.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R

/**
 * The options sheet of a message (layout message_options_bottom_sheet_dialog): details, copy,
 * translate (or the loading row), report (or its disabled form) and remove the flag.
 */
open class MessageOptionsBottomSheetBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {

    @JvmField
    val btnMessageDetails: Button = view.findViewById(R.id.btnMessageDetails)

    @JvmField
    val btnCopyMessage: Button = view.findViewById(R.id.btnCopyMessage)

    @JvmField
    val btnTranslate: Button = view.findViewById(R.id.btnTranslate)

    @JvmField
    val btnLoadingTranslation: Button = view.findViewById(R.id.btnLoadingTranslation)

    @JvmField
    val btnReportMessage: Button = view.findViewById(R.id.btnReportMessage)

    @JvmField
    val btnReportMessageDisabled: Button = view.findViewById(R.id.btnReportMessageDisabled)

    @JvmField
    val btnRemoveFlag: Button = view.findViewById(R.id.btnRemoveFlag)

    init {
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(view)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    /**
     * This only schedules a rebind. Because executeBindings is empty, nothing on screen changes.
     */
    override fun invalidateAll() {
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessageOptionsBottomSheetBinding =
            MessageOptionsBottomSheetBinding(
                inflater.inflate(R.layout.message_options_bottom_sheet_dialog, parent, false).also {
                    // The view is inflated against parent only for its layout params. It is added
                    // to parent only when attachToParent is true and parent is non-null.
                    if (attachToParent) parent?.addView(it)
                }
            )

        @JvmStatic
        fun bind(view: View): MessageOptionsBottomSheetBinding = MessageOptionsBottomSheetBinding(view)
    }
}
