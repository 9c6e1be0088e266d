package forms.ui

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/**
 * Hands a date picker's confirmed selection (UTC milliseconds) to [callback]; [kind] 1 is the
 * date of a date-and-time question.
 */
class PickerPositiveListener(
    private val kind: Int,
    private val callback: Any
) : MaterialPickerOnPositiveButtonClickListener<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onPositiveButtonClick(selection: Any?) {
        (callback as? (Any?) -> Any?)?.invoke(selection)
    }
}
