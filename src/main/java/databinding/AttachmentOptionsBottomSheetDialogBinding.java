/*
 * Binding for the attachment options sheet. It only holds the six buttons, found by id once, and
 * binds nothing, so every binding hook does nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import android.widget.Button;

/**
 * Binding of layout/attachment_options_bottom_sheet_dialog: the options of an attachment Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class AttachmentOptionsBottomSheetDialogBinding extends ViewDataBinding {

    /**
     * findViewById gives null for an id absent from the layout, and the field then stays null.
     */
    public final Button btnDownloadAttachment;
    public final Button btnShareAttachment;
    public final Button btnReportAttachment;
    public final Button btnReportAttachmentDisabled;
    public final Button btnRemoveFlag;
    public final Button btnCancel;

    public AttachmentOptionsBottomSheetDialogBinding(View root) {
        // No binding component and no observed fields.
        super((Object) null, root, 0);
        this.btnDownloadAttachment = root.findViewById(R.id.btnDownloadAttachment);
        this.btnShareAttachment = root.findViewById(R.id.btnShareAttachment);
        this.btnReportAttachment = root.findViewById(R.id.btnReportAttachment);
        this.btnReportAttachmentDisabled = root.findViewById(R.id.btnReportAttachmentDisabled);
        this.btnRemoveFlag = root.findViewById(R.id.btnRemoveFlag);
        this.btnCancel = root.findViewById(R.id.btnCancel);
        // Tags the root so the binding can be found from the view.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since there is never anything to bind.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind, whose pass has nothing to do.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts no variable, so every setVariable call reports false.
        return false;
    }

    public static AttachmentOptionsBottomSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.attachment_options_bottom_sheet_dialog, parent, false);
        // With attachToParent set but no parent, the view is returned unattached.
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new AttachmentOptionsBottomSheetDialogBinding(view);
    }

    public static AttachmentOptionsBottomSheetDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Wraps an existing view without inflating anything.
     */
    public static AttachmentOptionsBottomSheetDialogBinding bind(View view) {
        return new AttachmentOptionsBottomSheetDialogBinding(view);
    }
}
