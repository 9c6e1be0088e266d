/*
 * Listens for the confirm button of a Material date picker and forwards the chosen selection,
 * unchanged, to handler; pickerKind is fixed at construction.
 */
package forms.ui;

import callbacks.DateSelectionCallback;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import kotlin.jvm.functions.Function1;

/**
 * The callback is kept as Function1, so DateSelectionCallback must be assignable to it.
 */
public final class DateSelectionListener implements MaterialPickerOnPositiveButtonClickListener {
    public final int pickerKind;
    public final Function1 handler;
    public DateSelectionListener(int pickerKind, DateSelectionCallback handler) {
        this.pickerKind = pickerKind;
        this.handler = handler;
    }

    @Override
    public void onPositiveButtonClick(Object selection) {
        // The selection's runtime type is set by the picker this listener is attached to.
        handler.invoke(selection);
    }
}
