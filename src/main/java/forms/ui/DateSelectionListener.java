package forms.ui;

import callbacks.DateSelectionCallback;
import com.google.android.material.datepicker.r_2;
import app.functions.k_2;

/**
 * The callback is kept as k_2, so DateSelectionCallback must be assignable to it.
 */
public final class DateSelectionListener implements r_2 {
    public final int pickerKind;
    public final k_2 handler;
    public DateSelectionListener(int pickerKind, DateSelectionCallback handler) {
        this.pickerKind = pickerKind;
        this.handler = handler;
    }
}
