package app.chat.ui

/**
 * What the thread screen shows: an open thread (THREAD_MODE, ExistingThread) or the composer of a
 * new conversation with its recipient picker (NEW_CHAT_MODE, NewThread).
 */
enum class ViewMode {
    THREAD_MODE,
    NEW_CHAT_MODE,
    ExistingThread,
    NewThread
}
