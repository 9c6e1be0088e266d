/*
 * Holds the suspension state for AudioRecorder.writeAudio: the locals that must outlive a suspend
 * point, the resume result and a label. When resumed, it hands itself back to writeAudio so the
 * method can carry on from that state.
 */
package app.audio;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteAudioContinuation extends ContinuationImpl {

    public final AudioRecorder audioRecorder;

    public File outputFile;

    public byte[] audioBytes;

    public FileOutputStream outputStream;

    public int count;

    public AudioRecorder recorder;

    public Object result;

    public int label;

    public WriteAudioContinuation(final AudioRecorder audioRecorder, final Continuation completion) {
        super(completion);
        this.audioRecorder = audioRecorder;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the top bit of label and keeps the lower bits, then re-enters writeAudio with this
        // continuation, which carries the resume value in result.
        this.label |= Integer.MIN_VALUE;
        return AudioRecorder.writeAudio(this.audioRecorder, this);
    }
}
