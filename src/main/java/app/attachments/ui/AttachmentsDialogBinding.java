/*
 * Declares the binding for the attachments sheet from layout attachments_dialog. It holds seven
 * views handed in by the subclass, four more found by id in the constructor, and the
 * AttachmentsDialogViewModel whose data drives what is visible. setViewModel stores the model and
 * invalidates everything, so AttachmentsDialogBindingImpl reads and registers each observable
 * again on the next pass. inflate builds the view and returns that subclass.
 */
package app.attachments.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

import com.branelor.attachments.AttachmentsDialogViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class AttachmentsDialogBinding extends ViewDataBinding {
    public static final int dataBindingIndex = 0;
    public final MaterialButton attachButton;
    public final MaterialButton deleteButton;
    public final MaterialButton downloadButton;
    public final MaterialButton openButton;
    public AttachmentsDialogViewModel viewModel;
    public final TextView titleText;
    public final MaterialButton cancelButton;
    public final MaterialButton shareButton;

    public AttachmentsDialogBinding(View view, MaterialButton cancelButton, MaterialButton attachButton, MaterialButton shareButton, MaterialButton deleteButton, MaterialButton downloadButton, MaterialButton openButton, TextView titleText) {
        // Five observable local fields, matching the five registrations (ids 0 to 4) that the
        // subclass makes.
        super(null, view, 5);
        this.cancelButton = cancelButton;
        this.attachButton = attachButton;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.downloadButton = downloadButton;
        this.openButton = openButton;
        this.titleText = titleText;
        // These four are looked up directly rather than through the binding map; findViewById
        // returns null when an id is absent from the inflated tree.
        this.attachTypeLayout = view.findViewById(R.id.attach_type_layout);
        this.attachLinkLayout = view.findViewById(R.id.attach_link_layout);
        this.tooManyLinks = view.findViewById(R.id.too_many_links);
        this.attachProgress = view.findViewById(R.id.attach_progress);
    }

    /**
     * The sources (camera, files, links) shown when attach is checked.
     */
    public final View attachTypeLayout;

    /**
     * The link sources, shown once links may be added.
     */
    public final View attachLinkLayout;

    /**
     * The notice shown when no more links may be added.
     */
    public final View tooManyLinks;

    /**
     * Shown while an attachment uploads.
     */
    public final View attachProgress;

    /**
     * The only way to set the view model, since the subclass's setVariable returns false for every
     * variable.
     */
    public void setViewModel(AttachmentsDialogViewModel viewModel) {
        this.viewModel = viewModel;
        // Sets the full-rebind bit, which every mask in executeBindings includes, so all buttons
        // and the title refresh.
        invalidateAll();
    }

    /**
     * Inflates the attachments sheet (layout attachments_dialog) and binds it.
     */
    public static AttachmentsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true the view is added to parent by hand, so
        // parent must be non-null.
        View view = inflater.inflate(R.layout.attachments_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new AttachmentsDialogBindingImpl(view);
    }
}
