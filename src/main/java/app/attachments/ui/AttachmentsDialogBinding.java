package app.attachments.ui;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.AttachmentsDialogViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Base binding for the attachments dialog; holds its views and view model.
 */
public abstract class AttachmentsDialogBinding extends ViewDataBinding {
    public static final int dataBindingIndex = 0;
    public final MaterialButton attachButton;
    public final MaterialButton deleteButton;
    public final MaterialButton downloadButton;
    public final MaterialButton openButton;
    /**
     * Reassignable; when null, the subclass binds empty and default values.
     */
    public AttachmentsDialogViewModel viewModel;
    public final TextView titleText;
    public final MaterialButton cancelButton;
    public final MaterialButton shareButton;

    public AttachmentsDialogBinding(View view, MaterialButton cancelButton, MaterialButton attachButton, MaterialButton shareButton, MaterialButton deleteButton, MaterialButton downloadButton, MaterialButton openButton, TextView titleText) {
        // Five matches the local slots 0 to 4 handled in the subclass change callback.
        super(null, view, 5);
        this.cancelButton = cancelButton;
        this.attachButton = attachButton;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.downloadButton = downloadButton;
        this.openButton = openButton;
        this.titleText = titleText;
    }
}
