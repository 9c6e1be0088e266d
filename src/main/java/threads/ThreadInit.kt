package threads

/**
 * What the thread screen is doing while it opens: composing a new conversation, loading an
 * existing thread, or showing the loaded thread.
 */
sealed class ThreadInit {
    object NewThread : ThreadInit()
    object LoadingThread : ThreadInit()
    object ThreadLoaded : ThreadInit()
}
