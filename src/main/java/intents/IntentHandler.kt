package intents

import android.content.Intent

/**
 * Handles an intent handed over from another thread.
 */
fun interface IntentHandler {
    fun handle(intent: Intent)
}
