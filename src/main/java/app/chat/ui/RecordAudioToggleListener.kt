/*
 * Handles check changes on a toggle in RecordAudioMessageFragment, acting as a playback control
 * when type is non-zero and as a record control when it is 0. In record mode, a check made while
 * the view model's IS_RECORDING is not true first checks the record-audio permission. If it holds,
 * the listener posts true to START_RECORDING_NOTIFIER, clears the previous recording directory,
 * picks a time-stamped WAV path and builds an AudioRecorder. It then starts the chronometer,
 * creates and starts an AudioRecord, and launches RecordAudioLambda on Dispatchers.IO. Without the
 * permission, the toggle is reset and the fragment's permission launcher is called; unchecking
 * while IS_RECORDING is true calls stopRecording.
 */
package app.chat.ui

import android.content.Context
import android.media.AudioRecord
import android.os.SystemClock
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.audio.AudioRecorder
import app.audio.AudioRecorderConfig
import app.audio.RecordAudioLambda
import app.util.BindingAdapters
import com.branelor.chat.ui.RecordAudioMessageFragment
import com.branelor.bralario.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.io.FileUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * type picks the mode: 0 means record and any other value means playback.
 */
class RecordAudioToggleListener(val fragment: RecordAudioMessageFragment, val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (type != 0) {
            // Playback toggle
            if (isChecked && !BindingAdapters.isTrue(fragment.getViewModel().getIS_RECORDING().value)) {
                // Playback starts only on a check while IS_RECORDING is not true; postValue hands
                // the value to observers on the main thread later, not at once.
                fragment.playerAdapter.play()
                fragment.getViewModel().getSTART_RECORDING_NOTIFIER().postValue(true)
            } else if (!isChecked && BindingAdapters.isTrue(fragment.getViewModel().getIS_RECORDING().value)) {
                // Pausing needs an uncheck while IS_RECORDING is true; other pairs, such as
                // unchecking when not recording, do nothing in playback mode.
                fragment.playerAdapter.pause()
                fragment.getViewModel().getSTART_RECORDING_NOTIFIER().postValue(false)
            }
        } else if (isChecked && !BindingAdapters.isTrue(fragment.getViewModel().getIS_RECORDING().value)) {
            // Recording setup runs only when checkSelfPermission returns 0; any other result
            // unchecks the toggle and launches the permission request instead.
            if (ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    "android.permission.RECORD_AUDIO"
                ) == 0
            ) {
                fragment.getViewModel().getSTART_RECORDING_NOTIFIER().postValue(true)
                // Remove the previous recording, ignoring any failure
                val recordingFile = fragment.getViewModel().getRECORDING_DIRECTORY().value
                // A null directory value skips cleanup; cleaning and deleting sit in separate try
                // blocks, so a failed clean still lets the delete run.
                if (recordingFile != null) {
                    try {
                        if (recordingFile.isDirectory) {
                            FileUtils.cleanDirectory(recordingFile)
                        }
                    } catch (ex: java.lang.Exception) {
                    }
                    try {
                        recordingFile.delete()
                    } catch (ex: java.lang.Exception) {
                    }
                }
                // Each start gets a new name from the local time to the second, and it is stored
                // on the fragment as audioPath before the recorder reads it.
                fragment.audioPath = (fragment.requireActivity()
                    .getExternalFilesDir("/")?.getAbsolutePath() + "/Recording_" + SimpleDateFormat(
                    "yyyy_MM_dd_hh_mm_ss",
                    Locale.getDefault()
                ).format(Date()).toString() + ".wav")
                val dispatcher = fragment.dispatcher
                val path = fragment.audioPath
                val audioRecorderConfig =
                    AudioRecorderConfig()
                // These channel and encoding values are passed unchanged to getMinBufferSize and
                // to the AudioRecord constructor below.
                audioRecorderConfig.channels = 16
                audioRecorderConfig.audioEncoding = 2
                val audioRecorder =
                    AudioRecorder()
                audioRecorder.outputPath = path
                audioRecorder.dispatcher = dispatcher
                audioRecorder.config = audioRecorderConfig
                audioRecorderConfig.sampleRate = 44100
                fragment.recorder = audioRecorder
                // Setting base to the current elapsed realtime before start makes the chronometer
                // count from zero for this recording.
                fragment.binding.chronometer.apply {
                    base = SystemClock.elapsedRealtime()
                    start()
                }
                // The recorder is read back from the fragment field, and the null check follows
                // from that property's nullable type.
                val audioRecorder2 = fragment.recorder
                if (audioRecorder2 != null) {
                    val scope = fragment.lifecycleScope
                    val requireContext: Context = fragment.requireContext()
                    val audioRecord = audioRecorder2.audioRecorder
                    // Only start when no initialized recorder exists yet
                    if (audioRecord == null || audioRecord.state != 1) {
                        // The permission is checked again against the fragment's context; if it
                        // fails, a long toast shows the not-allowed message and no AudioRecord is
                        // created.
                        if (ContextCompat.checkSelfPermission(
                                requireContext,
                                "android.permission.RECORD_AUDIO"
                            ) != 0
                        ) {
                            Toast.makeText(
                                requireContext,
                                R.string.recorder_permission_not_allowed_message,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            val audioRecorderConfig2: AudioRecorderConfig = audioRecorder2.config
                            val sampleRate = audioRecorderConfig2.sampleRate
                            val channels = audioRecorderConfig2.channels
                            val audioEncoding = audioRecorderConfig2.audioEncoding
                            // The smallest buffer that the platform reports for this rate, channel
                            // and encoding is used as the AudioRecord buffer size.
                            val minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channels, audioEncoding)
                            audioRecorder2.audioRecorder = AudioRecord(
                                1,
                                sampleRate,
                                channels,
                                audioEncoding,
                                minBufferSize
                            )
                            audioRecorder2.audioRecorder!!.audioSessionId
                            // isRecording is set before startRecording and before the coroutine is
                            // launched, so it is already true when the launched block starts.
                            audioRecorder2.isRecording = true
                            val audioRecord2 = audioRecorder2.audioRecorder!!
                            audioRecord2.startRecording()
                            // Launched in the fragment's lifecycleScope, so the job is cancelled
                            // when that lifecycle is destroyed, and it runs on Dispatchers.IO, off
                            // the main thread.
                            scope.launch(
                                Dispatchers.IO,
                                block = RecordAudioLambda(audioRecorder2)
                            )
                        }
                    }
                }
            } else if (fragment.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                // Unchecking the toggle fires this listener again with isChecked false if it is
                // attached to recordToggle; that call does nothing unless IS_RECORDING is true.
                fragment.binding.recordToggle.isChecked = false
                fragment.permissionLauncher.launch("android.permission.RECORD_AUDIO")
            } else {
                // Does the same as the rationale branch: the toggle is reset and the same
                // permission request is launched.
                fragment.binding.recordToggle.isChecked = false
                fragment.permissionLauncher.launch("android.permission.RECORD_AUDIO")
            }
        } else if (!isChecked && BindingAdapters.isTrue(fragment.getViewModel().getIS_RECORDING().value)) {
            // Unchecking stops the recording only while IS_RECORDING is true; unchecking at any
            // other time is ignored.
            fragment.stopRecording()
        }
    }
}
