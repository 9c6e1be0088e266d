package com.branelor.chat.ui

/** A value for the thread screen that is acted on once: the first reader takes it. */
class Event<out T>(val content: T) {
    var handled = false
        private set

    /** The content the first time, then null. */
    fun getContentIfNotHandledOrReturnNull(): T? =
        if (handled) null else content.also { handled = true }
}
