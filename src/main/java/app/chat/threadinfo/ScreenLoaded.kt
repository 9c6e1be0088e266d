/*
 * A ThreadInfoEvent that carries the id of the thread whose info screen has loaded.
 */
package app.chat.threadinfo

data class ScreenLoaded(val threadId: String) : ThreadInfoEvent
