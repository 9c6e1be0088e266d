package op;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog holding a sheet that remembers whether it may be cancelled, so its accessibility
 * delegate offers dismiss only when it may.
 */
public abstract class SheetDialog extends AppCompatDialog {
    public boolean cancelable = true;

    protected SheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }
}
