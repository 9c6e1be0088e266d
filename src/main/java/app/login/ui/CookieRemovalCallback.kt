package app.login.ui

import android.webkit.ValueCallback
import timber.log.Timber

/** Receives the result of removing the session cookies before a social sign-in. */
class CookieRemovalCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(removed: Boolean?) {
        Timber.d("Session cookies removed: %s", removed)
    }
}
