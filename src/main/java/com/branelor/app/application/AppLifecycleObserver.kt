/*
 * Keeps a background flag for whatever lifecycle it observes: ON_STOP sets it true, ON_START sets
 * it false, and every other event leaves the last value unchanged.
 */
package com.branelor.app.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleObserver : LifecycleEventObserver {

    var inBackground = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        inBackground = when (event) {
            Lifecycle.Event.ON_START -> {
                false
            }
            Lifecycle.Event.ON_STOP -> {
                true
            }
            else -> {
                inBackground
            }
        }
    }
}
