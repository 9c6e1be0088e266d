package com.branelor.media.home.ui

/**
 * A value for one-off UI handling: the first reader takes it, later readers get null.
 */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
