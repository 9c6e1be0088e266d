/*
 * Drives the audio recorder dialog from two LiveData values on threadHolder: whether recording is
 * on, and the recorded file. executeBindings registers each LiveData in a local slot (0 for
 * recording, 1 for the file). When one changes, onFieldChange sets bit 0x1 or 0x2, and the next
 * pass re-reads only the matching value before it updates views. Bit 0x8, set by the constructor
 * and by invalidateAll, passes every mask and refreshes everything, including the registrations.
 * The recording value picks the dialog message and the chronometer visibility. Whether a file
 * exists decides which group of controls is shown.
 */
package app.bralario.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branelor.bralario.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;
import app.chat.ui.ThreadLiveDataHolder;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.io.File;

public final class RecorderModalBinding extends RecordAudioBinding {

    /**
     * Only the title (slot 11) and the close button (slot 12) are found by id; slots 0 to 10 come
     * from layout binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(R.id.tv_title, 11);
        ids.put(R.id.record_close_modal_button, 12);
    }

    /**
     * Slot 4; its visibility follows noRecordedFile.
     */
    public final LinearLayout recordControls;

    /**
     * Slot 5; its text is one of two string resources, chosen by the recording state.
     */
    public final MaterialTextView dialogMessage;
    public long mDirtyFlags;

    public RecorderModalBinding(View view) {
        // A slot count of 13 covers indices 0 to 12.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, sViewsWithIds));
    }

    private RecorderModalBinding(View view, Object[] additionalFields) {
        super(view, (ToggleButton) additionalFields[2], (ToggleButton) additionalFields[1],
            (Chronometer) additionalFields[6], (SeekBar) additionalFields[7],
            (TextView) additionalFields[3], (Space) additionalFields[9],
            (AppCompatImageButton) additionalFields[12],
            (MaterialButton) additionalFields[8],
            (MaterialButton) additionalFields[10]);
        this.mDirtyFlags = -1L;
        this.recordButton.setTag(null);
        this.pauseButton.setTag(null);
        this.chronometer.setTag(null);
        this.seekBar.setTag(null);
        this.durationText.setTag(null);
        this.spacer.setTag(null);
        ((ConstraintLayout) additionalFields[0]).setTag(null);
        this.recordControls = (LinearLayout) additionalFields[4];
        this.recordControls.setTag(null);
        this.dialogMessage = (MaterialTextView) additionalFields[5];
        this.dialogMessage.setTag(null);
        this.closeButton.setTag(null);
        this.sendButton.setTag(null);
        TextView titleView = (TextView) additionalFields[11];
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // A null holder leaves both LiveData references null, so null is registered in both slots
        // and every value below keeps its default.
        ThreadLiveDataHolder threadHolder = this.threadHolder;
        Boolean isRecordingValue = null;
        String dialogMessageText = null;
        boolean hasRecordedFile = false;
        boolean noRecordedFile = false;
        File recordedFileValue = null;

        // 0x1: recording state changed, 0x2: recorded file changed
        if ((dirtyFlags & 15L) != 0) {

            // Mask 13 is 0x1, 0x4 and 0x8. Example: a recording change alone sets 0x1; 1 & 13 = 1
            // runs this block, while 1 & 14 = 0 skips the file block and its eight visibility
            // calls.
            if ((dirtyFlags & 13L) != 0) {

                LiveData isRecordingLiveData = null;
                if (threadHolder != null) {
                    isRecordingLiveData = threadHolder.isRecording;
                }
                // Slot 0 here is the localFieldId that onFieldChange routes to onRecordingStatusChanged.
                updateLiveDataRegistration(0, isRecordingLiveData);

                if (isRecordingLiveData != null) {
                    isRecordingValue = (Boolean) isRecordingLiveData.getValue();
                }
                boolean recording = ViewDataBinding.safeUnbox(isRecordingValue);
                if ((dirtyFlags & 13L) != 0) {
                    if (recording) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                // With no holder, isRecordingValue stays null and only what safeUnbox returns for it
                // picks the message.
                dialogMessageText = ((recording)
                        ? this.dialogMessage.getResources().getString(R.string.recorder_recording_dialog_message)
                        : this.dialogMessage.getResources().getString(R.string.recorder_record_dialog_message));
            }

            // Mask 14 is 0x2, 0x4 and 0x8. A file change alone sets 0x2, which passes here (2 & 14
            // = 2) but not above (2 & 13 = 0).
            if ((dirtyFlags & 14L) != 0) {

                LiveData recordedFileLiveData = null;
                if (threadHolder != null) {
                    recordedFileLiveData = threadHolder.recordedFile;
                }
                // Slot 1 must match case 1 in onFieldChange, which marks bit 0x2.
                updateLiveDataRegistration(1, recordedFileLiveData);

                if (recordedFileLiveData != null) {
                    recordedFileValue = (File) recordedFileLiveData.getValue();
                }

                // Once this block runs, exactly one of the two flags is true. When it is skipped,
                // both stay false, but the views that read them are skipped too under the same
                // mask.
                noRecordedFile = (recordedFileValue) == (null);
                hasRecordedFile = (recordedFileValue) != (null);
            }
        }

        if ((dirtyFlags & 14L) != 0) {
            BindingAdapters.setVisibility(this.recordButton, hasRecordedFile);
            BindingAdapters.setVisibility(this.pauseButton, noRecordedFile);
            BindingAdapters.setVisibility(this.seekBar, hasRecordedFile);
            BindingAdapters.setVisibility(this.durationText, hasRecordedFile);
            BindingAdapters.setVisibility(this.spacer, hasRecordedFile);
            BindingAdapters.setVisibility(this.recordControls, noRecordedFile);
            BindingAdapters.setVisibility(this.closeButton, hasRecordedFile);
            BindingAdapters.setVisibility(this.sendButton, hasRecordedFile);
        }
        if ((dirtyFlags & 13L) != 0) {
            // The raw Boolean is passed, so with no holder the adapter receives null rather than
            // false.
            BindingAdapters.setVisibility(this.chronometer, isRecordingValue);
            TextViewBindingAdapter.setText(this.dialogMessage, dialogMessageText);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateLiveDataRegistration(0/1, ...) calls in executeBindings(). Only fieldId 0 marks
        // anything dirty; any other fieldId returns false.
        switch (localFieldId) {
            case 0 :
                LiveData recordingLiveData = (LiveData) object;
                return onRecordingStatusChanged(fieldId);
            case 1 :
                LiveData fileLiveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Sets 0x1 under the same lock that executeBindings takes, so a change during a pass is kept
     * for the next one; returning true lets the library schedule a rebind.
     */
    public final boolean onRecordingStatusChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 8 passes masks 15, 13 and 14, so both values are re-read, both LiveData
            // slots are re-registered and all views are rebound.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * No variable is set by id; the owner sets the fields directly.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
