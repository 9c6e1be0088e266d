package com.branelor.app.core.coroutines

import android.os.SystemClock
import android.view.View

/** Runs [onClick] for a click, ignoring further clicks that come within [intervalMs] of it. */
class ThrottledClickListener(
    private val onClick: (View) -> Any?,
    private val intervalMs: Long = 600L
) : View.OnClickListener {
    private var lastClickAt = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickAt < intervalMs) return
        lastClickAt = now
        onClick.invoke(view)
    }
}
