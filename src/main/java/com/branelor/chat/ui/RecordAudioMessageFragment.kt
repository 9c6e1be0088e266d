/*
 * Runs the voice memo bottom sheet. The fragment wires the sheet's toggles, buttons and seek bar
 * to listener objects, holds a recorder and a player, and mirrors recording state in
 * RecordAudioViewModel's LiveData. The start notifier feeds IS_RECORDING. stopRecording pushes the
 * finished file into recordingFile, and that field's observer acts on it. onDestroyView stops a
 * running recording before it releases the recorder and the player.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.audio.AudioPlayer
import app.audio.AudioRecorder
import app.audio.SeekBarController
import app.chat.ui.AudioSeekBarListener
import app.chat.ui.DialogKeyListener
import app.chat.ui.RecordAudioClickListener
import app.chat.ui.RecordAudioLambda
import app.chat.ui.RecordAudioToggleListener
import app.login.session.MultiCaseLambda
import com.branelor.bralario.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File

/**
 * The voice memo sheet: record to a wav file, play it back, then send it ([recordedFile]) or
 * discard it ([noFileRecorded]).
 */
class RecordAudioMessageFragment : BottomSheetDialogFragment() {
    var noFileRecorded: () -> Unit = {}
    var recordedFile: (File) -> Unit = {}
    lateinit var binding: RecordAudioMessageBinding
    lateinit var playerAdapter: AudioPlayer
    /**
     * stopRecording builds its result File from this path, so the path must name the current
     * recording before recording stops.
     */
    var audioPath: String = ""
    /**
     * Stays null until it is assigned. While it is null, stopRecording returns at once and
     * onDestroyView skips releasing it.
     */
    internal var recorder: AudioRecorder? = null

    // Each written chunk marks the file as the recording to clear before the next one.
    internal val dispatcher: (ByteArray, File) -> Unit = { _, file ->
        getViewModel().getRECORDING_DIRECTORY().value = file
    }

    // A denied permission unchecks the record toggle again.
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (!granted) RecordAudioLambda(this, 0).invoke()
        }

    /**
     * The view model is scoped to this fragment. Its factory comes from RecordAudioLambda case 1
     * and is cast to ViewModelProvider.Factory, so any other return value throws.
     */
    private val viewModel: RecordAudioViewModel by viewModels(
        factoryProducer = { RecordAudioLambda(this, 1).invoke() as ViewModelProvider.Factory }
    )

    /**
     * Exposes the private delegate under the JVM name recordAudioViewModel, for callers such as
     * the dispatcher and the listeners.
     */
    @JvmName("recordAudioViewModel")
    fun getViewModel(): RecordAudioViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecordAudioMessageBinding(inflater.inflate(R.layout.record_audio_message_fragment, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnKeyListener(DialogKeyListener(this, 0))
        // playerAdapter is lateinit and onDestroyView reads it, so this setup must run before the
        // view is destroyed.
        playerAdapter = AudioPlayer(requireContext())
        // The controller shares isSeeking with the view model. Its callback unchecks play/pause so
        // the button shows the stopped state.
        playerAdapter.seekBarController = SeekBarController(binding.seekBar, viewModel.isSeeking) {
            binding.playPauseButton.isChecked = false
        }
        binding.seekBar.setOnSeekBarChangeListener(AudioSeekBarListener(this))
        // Both toggles use one listener class, with case 0 for record and case 1 for play/pause.
        // The three buttons below use cases 0 to 2 the same way.
        binding.recordToggle.setOnCheckedChangeListener(RecordAudioToggleListener(this, 0))
        binding.playPauseButton.setOnCheckedChangeListener(RecordAudioToggleListener(this, 1))
        binding.closeButton.setOnClickListener(RecordAudioClickListener(this, 0))
        binding.resetButton.setOnClickListener(RecordAudioClickListener(this, 1))
        binding.sendButton.setOnClickListener(RecordAudioClickListener(this, 2))
        // The notifier marks recording only while the record toggle is the one checked.
        viewModel.getSTART_RECORDING_NOTIFIER().observe(viewLifecycleOwner) { started ->
            viewModel.getIS_RECORDING().value = started == true && binding.recordToggle.isChecked
        }
        viewModel.recordingFile.observe(viewLifecycleOwner) { file ->
            MultiCaseLambda(13, this).invoke(file)
        }
    }

    /** Ends the read loop, stops the chronometer and hands the file to the player. */
    fun stopRecording() {
        val current = recorder ?: return
        // The flag is cleared before the native recorder is stopped, so the read loop ends first.
        current.isRecording = false
        current.audioRecorder?.stop()
        binding.chronometer.stop()
        // The notifier's observer also writes false to IS_RECORDING. The direct write below still
        // applies when no observer is active.
        viewModel.getSTART_RECORDING_NOTIFIER().value = false
        viewModel.getIS_RECORDING().value = false
        // The file is published last, so its observer sees a finished recording with the recording
        // flags already false.
        viewModel.recordingFile.value = File(audioPath)
    }

    override fun onDestroyView() {
        // Stopping first publishes the file and resets the flags while the recorder still exists.
        // Releasing comes after.
        if (viewModel.getIS_RECORDING().value == true) stopRecording()
        recorder?.audioRecorder?.release()
        // Nulling each field after release keeps later calls from using a released recorder or
        // player.
        recorder?.audioRecorder = null
        playerAdapter.mediaPlayer?.release()
        playerAdapter.mediaPlayer = null
        super.onDestroyView()
    }
}

/** The views of record_audio_message_fragment that the sheet's listeners use. */
class RecordAudioMessageBinding(val root: View) {
    val recordToggle: ToggleButton = root.findViewById(R.id.record_toggle)
    val playPauseButton: ToggleButton = root.findViewById(R.id.play_pause_button)
    val timeText: TextView = root.findViewById(R.id.time_text)
    val statusText: TextView = root.findViewById(R.id.status_text)
    val chronometer: Chronometer = root.findViewById(R.id.chronometer)
    val timerText: TextView get() = chronometer
    val seekBar: SeekBar = root.findViewById(R.id.seek_bar)
    val sendButton: View = root.findViewById(R.id.send_button)
    val resetButton: View = root.findViewById(R.id.reset_button)
    val closeButton: View = root.findViewById(R.id.record_close_modal_button)
}

class RecordAudioViewModel : ViewModel() {
    private val isRecording = MutableLiveData(false)
    private val startRecordingNotifier = MutableLiveData<Boolean>()
    private val recordingDirectory = MutableLiveData<File?>()
    val recordingFile = MutableLiveData<File?>()
    val playbackState = MutableLiveData<Any?>()
    val isSeeking = MutableLiveData(false)

    fun getIS_RECORDING(): MutableLiveData<Boolean> = isRecording
    fun getSTART_RECORDING_NOTIFIER(): MutableLiveData<Boolean> = startRecordingNotifier
    fun getRECORDING_DIRECTORY(): MutableLiveData<File?> = recordingDirectory
}
