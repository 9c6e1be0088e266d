package app.chat.ui

/**
 * What a voice-memo row's play toggle asks for: start, pause, or nothing (back to the start).
 */
enum class AudioPlaybackState {
    PLAY_AUDIO,
    PAUSE_AUDIO,
    INITIAL_AUDIO
}
