package app.bralario.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.chat.ui.ThreadLiveDataHolder;

/**
 * Binding of layout/record_audio_message_fragment: the voice memo sheet. The generated part
 * (RecorderModalBinding) observes [threadHolder]'s recording state and recorded file.
 */
public abstract class RecordAudioBinding extends ViewDataBinding {

    public final ToggleButton recordButton;
    public final ToggleButton pauseButton;
    public final Chronometer chronometer;
    public final SeekBar seekBar;
    public final TextView durationText;
    public final Space spacer;
    public final AppCompatImageButton recordCloseModalButton;
    public final MaterialButton sendButton;
    /** Discards the recorded file. */
    public final MaterialButton closeButton;

    /** Set by the owner; the next binding pass reads its LiveData. */
    public ThreadLiveDataHolder threadHolder;

    protected RecordAudioBinding(View root, ToggleButton recordButton, ToggleButton pauseButton,
            Chronometer chronometer, SeekBar seekBar, TextView durationText, Space spacer,
            AppCompatImageButton recordCloseModalButton, MaterialButton sendButton,
            MaterialButton closeButton) {
        // Two observed fields: the recording state (0) and the recorded file (1).
        super((Object) null, root, 2);
        this.recordButton = recordButton;
        this.pauseButton = pauseButton;
        this.chronometer = chronometer;
        this.seekBar = seekBar;
        this.durationText = durationText;
        this.spacer = spacer;
        this.recordCloseModalButton = recordCloseModalButton;
        this.sendButton = sendButton;
        this.closeButton = closeButton;
    }
}
