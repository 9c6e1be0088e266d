/*
 * Binds one student note card to typed fields: its date, expand icon, teacher's note, and a reply
 * area with a message field, a counter, and cancel and send buttons. The public constructor runs
 * one mapping pass into fourteen slots. The private constructor hands twelve of those views to
 * StudentNoteBindingBase in that class's argument order and clears the card root's tag. dirtyFlags
 * alone tracks whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.branelor.bralario.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class StudentNoteBinding extends StudentNoteBindingBase {
    public static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.tvStudentNoteDate, 1);
        viewIdIndices.put(R.id.ivExpandCollapse, 2);
        viewIdIndices.put(R.id.clTeachersNoteWrapper, 3);
        viewIdIndices.put(R.id.appCompatTextView2, 4);
        viewIdIndices.put(R.id.tvTeachersNote, 5);
        viewIdIndices.put(R.id.replyGroup, 6);
        viewIdIndices.put(R.id.noteMessageSeparator, 7);
        viewIdIndices.put(R.id.tvSendMessage, 8);
        viewIdIndices.put(R.id.tvCharactersCount, 9);
        viewIdIndices.put(R.id.tilMessageWrapper, 10);
        viewIdIndices.put(R.id.etMessageText, 11);
        viewIdIndices.put(R.id.btnCancelMessage, 12);
        viewIdIndices.put(R.id.btnSendMessage, 13);
    }

    public long dirtyFlags = -1;

    public StudentNoteBinding(View _root) {
        // Fourteen slots: the root at 0 plus the thirteen indices registered above.
        this(_root, ViewDataBinding.mapBindings(null, _root, 14, null, viewIdIndices));
    }

    // Receives the views found by a single mapping pass over the layout.
    private StudentNoteBinding(View _root, Object[] bindings) {
        // Slots are read by registered index, not in order. btnCancelMessage at 12 and
        // btnSendMessage at 13 come first, etMessageText at 11 becomes messageInput, and
        // tvStudentNoteDate at 1 becomes noteDate near the end. Swapping two indices here would
        // bind the wrong view to a field.
        super(_root, (MaterialButton) bindings[12], (MaterialButton) bindings[13], (ConstraintLayout) bindings[3], (RequiredFieldTextInputEditText) bindings[11], (AppCompatImageView) bindings[2], (View) bindings[7], (Group) bindings[6], (TextInputLayout) bindings[10], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[5]);
        AppCompatTextView labelView = (AppCompatTextView) bindings[4];
        ((CardView) bindings[0]).setTag(null);
        // Stored under R.id.dataBinding so that DataBindingUtil.getBinding can retrieve this
        // binding from the card view.
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The variables are set through their own fields.
        return false;
    }
}
