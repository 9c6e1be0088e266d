/*
 * Holds the views of the file upload question row and the attachment question it shows. It also
 * gives the view holders several names for the same views. The constructor only stores what the
 * concrete binding mapped. setQuestion() stores the question and calls invalidateAll(), which a
 * subclass can override to set its flags before the rebind. getUploadButton() and getAttachBtn()
 * return one button, getErrorLayout() and getAttachmentError() one view, and
 * getQuestionContainer() and getDropMenu() one container.
 */
package app.forms.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import com.branelor.media.formsv2.details.models.QuestionUI.AttachmentQuestion;

public abstract class AttachmentsBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final MaterialButton attachButton;
    public final ConstraintLayout container;
    public final RecyclerView attachmentsList;
    public final AppCompatTextView counter;
    public final View divider;
    public final TextView requiredLabel;
    public final TextView sectionLabel;
    public final TextView limitText;
    /**
     * Read by the subclass's executeBindings(); null until setQuestion() runs, and a null question
     * passes null texts and required false to the labels.
     */
    public AttachmentQuestion mAttachments;

    static {
        DEFAULT_ID = 0;
    }

    public AttachmentsBaseBinding(final View view, final MaterialButton attachButton, final TextView limitText, final ConstraintLayout container, final AppCompatTextView counter, final View divider, final RecyclerView attachmentsList, final TextView requiredLabel, final TextView sectionLabel) {
        // No binding component and a local field count of 0, since no observable fields are
        // tracked.
        super(null, view, 0);
        this.attachButton = attachButton;
        this.limitText = limitText;
        this.container = container;
        this.counter = counter;
        this.divider = divider;
        this.attachmentsList = attachmentsList;
        this.requiredLabel = requiredLabel;
        this.sectionLabel = sectionLabel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No layout variables are declared, so every variable id is reported as unknown.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a pass and sets no flag, so which views get written depends on the
        // subclass's flags.
        requestRebind();
    }

    /** The file question row's names for these views and its question (FileQuestionViewHolder, FormQuestionAdapter). */
    public MaterialButton getUploadButton() {
        return attachButton;
    }

    public View getErrorLayout() {
        return divider;
    }

    public ConstraintLayout getQuestionContainer() {
        return container;
    }

    public AttachmentQuestion getQuestion() {
        return mAttachments;
    }

    public void setQuestion(AttachmentQuestion question) {
        // Virtual call: in AttachmentsBinding this sets flag 4, so the scheduled pass rewrites
        // both labels from the new question.
        this.mAttachments = question;
        invalidateAll();
    }

    /** More of the file question row's names: the title, the attach button, the error label, the bordered container and the files limit text. */
    public TextView getQuestionText() {
        return sectionLabel;
    }

    public MaterialButton getAttachBtn() {
        return attachButton;
    }

    public View getAttachmentError() {
        return divider;
    }

    public ConstraintLayout getDropMenu() {
        return container;
    }

    public TextView getMaxAttachments() {
        return limitText;
    }
}
