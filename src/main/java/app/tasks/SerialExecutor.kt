/*
 * Runs submitted commands one at a time, in the order they are submitted, on the delegate
 * executor. execute wraps each command in a TaskRunnable and queues it. If no task is active,
 * scheduleNext polls the head of the queue and hands it to the delegate. Each wrapper calls
 * scheduleNext after its command finishes, so the next task starts only when the previous one
 * ends. The tasks queue and the active task are read and changed only while holding LOCK.
 */
package app.tasks

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs submitted tasks one after another on [delegate].
 */
class SerialExecutor constructor(
    val delegate: Executor,
    val TYPE: Int
) : Executor {

    val tasks = ArrayDeque<Runnable>()
    /**
     * Set to the polled head and back to null when the queue is empty, which is what lets the next
     * execute call start a task right away.
     */
    var active: Runnable? = null
    val LOCK = Any()

    private fun enqueue(r: Runnable) {
        synchronized(LOCK) {
            // TYPE 0 wraps with TaskRunnable type 0. Other TYPE values wrap with type 8 through
            // the secondary constructor. Both types run the command and then call scheduleNext.
            tasks.add(TaskRunnable(0, this, r))
            if (active == null) {
                scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        when(TYPE) {
            0 -> {
                // LOCK is taken again here while enqueue or execute already holds it; JVM monitors
                // are reentrant, so this does not block.
                synchronized(LOCK) {
                    val next = tasks.poll()
                    active = next
                    if (next != null) {
                        delegate.execute(next)
                    }
                }
            }
            else -> {
                synchronized(LOCK) {
                    val next = tasks.poll()
                    active = next
                    if (next != null) {
                        delegate.execute(next)
                    }
                }
            }
        }
    }

    override fun execute(command: Runnable) {
        when(TYPE) {
            0 -> {
                enqueue(command)
            }
            else -> {
                synchronized(LOCK) {
                    tasks.offer(TaskRunnable(this, command))
                    if (active == null) {
                        scheduleNext()
                    }
                }
            }
        }
    }

}
