/*
 * Holds fixed references to the child views of one bound layout: an attachment list, two buttons,
 * a chip, an image and several text views. They are handed to the constructor along with the root
 * view. bindingComponent and viewModel are not final and start null, so code that reads them has
 * to wait until they are assigned.
 */
package app.classwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.assignment.AssignmentUI2;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.classwork.ui.ClassworkListViewModel;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

public abstract class ClassworkDetailBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public AssignmentUI2 bindingComponent;
    public final ExpandableAttachmentList attachmentList;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final Chip chip;
    public final ImageView imageView;
    public final MaterialTextView titleView;
    public final TextView subtitleView;
    public final ExpandableTextView descriptionView;
    public final MaterialTextView dateView;
    public final TextView authorView;
    public final TextView statusView;
    public ClassworkListViewModel viewModel;

    /**
     * Each view argument is stored as given, with no null check, so a missing view only shows up
     * when a caller uses its field.
     */
    public ClassworkDetailBinding(View view, ExpandableAttachmentList attachmentList, MaterialButton primaryButton, MaterialButton secondaryButton, Chip chip, ImageView imageView, MaterialTextView titleView, TextView subtitleView, ExpandableTextView descriptionView, MaterialTextView dateView, TextView authorView, TextView statusView) {
        // Passes null as the binding component and 0 as the count of observed local fields to the
        // ViewDataBinding base.
        super((Object) null, view, 0);
        this.attachmentList = attachmentList;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.chip = chip;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.dateView = dateView;
        this.authorView = authorView;
        this.statusView = statusView;
    }
}
