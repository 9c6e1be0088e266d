/*
 * Holds the views of a student note card and its reply area as final public fields, and inflates
 * the card layout through DataBindingUtil. The constructor stores each view it receives exactly
 * once per field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class StudentNoteBindingBase extends ViewDataBinding {

    public static final int NONE;

    public final MaterialButton cancelButton;

    public final AppCompatTextView charactersCount;

    public final ConstraintLayout teacherNoteWrapper;

    public final AppCompatImageView expandCollapseIcon;

    public final RequiredFieldTextInputEditText messageInput;

    public final View noteSeparator;

    public final AppCompatTextView noteDate;

    /**
     * This is a ConstraintLayout Group, so setting its visibility applies to all the views it
     * references at once.
     */
    public final Group replyGroup;

    public final MaterialButton sendButton;

    /** The send button under the id the layout gives it. */
    public final MaterialButton btnSendMessage;

    public final AppCompatTextView sendMessageText;

    public final TextInputLayout messageWrapper;

    public final AppCompatTextView teachersNote;

    static {
        NONE = 0;
    }

    public StudentNoteBindingBase(View _root, MaterialButton cancelButton, MaterialButton sendButton, ConstraintLayout teacherNoteWrapper, RequiredFieldTextInputEditText messageInput, AppCompatImageView expandCollapseIcon, View noteSeparator, Group replyGroup, TextInputLayout messageWrapper, AppCompatTextView charactersCount, AppCompatTextView sendMessageText, AppCompatTextView noteDate, AppCompatTextView teachersNote) {
        // No binding component is passed and no observable local fields are tracked.
        super(null, _root, 0);
        this.cancelButton = cancelButton;
        this.sendButton = sendButton;
        // Both fields refer to the same MaterialButton. A click listener or enabled state set
        // through either name affects that one view.
        this.btnSendMessage = sendButton;
        this.teacherNoteWrapper = teacherNoteWrapper;
        this.messageInput = messageInput;
        this.expandCollapseIcon = expandCollapseIcon;
        this.noteSeparator = noteSeparator;
        this.replyGroup = replyGroup;
        this.messageWrapper = messageWrapper;
        this.charactersCount = charactersCount;
        this.sendMessageText = sendMessageText;
        this.noteDate = noteDate;
        this.teachersNote = teachersNote;
    }

    /** Inflates {@code student_note_list_item} and binds it through the project's binding mapper. */
    public static StudentNoteBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The binding the mapper builds for student_note_list_item is cast to this class at the
        // return, so it must extend this class or a ClassCastException follows. attachToParent
        // decides whether the card is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.student_note_list_item, parent, attachToParent);
    }
}
