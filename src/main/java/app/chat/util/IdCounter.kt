package app.chat.util

import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicInteger

/**
 * The parts of the 24-hex-digit client ids of new messages (an ObjectId layout): a counter that
 * starts at a random value, and a machine and a process id drawn once per app process.
 */
object IdCounter {
    private val random = SecureRandom()

    val counter = AtomicInteger(random.nextInt())

    /** Three random bytes. */
    val machineId: Int = random.nextInt(0x01000000)

    /** Two random bytes, kept positive so that its hex form has at most four digits. */
    val processId: Short = random.nextInt(0x8000).toShort()
}
