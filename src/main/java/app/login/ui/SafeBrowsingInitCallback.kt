/*
 * Receives the Safe Browsing start result, logs it and passes it to the fragment's setupWebView.
 */
package app.login.ui

import android.webkit.ValueCallback
import logging.Logger2
import com.branelor.auth.login.ui.LoginFragment

class SafeBrowsingInitCallback(private val fragment: LoginFragment) :
    ValueCallback<Boolean?> {
    override fun onReceiveValue(started: Boolean?) {
        Logger2.info("initialize Safe Browsing!: $started")
        // A null result throws NullPointerException at the non-null assertion.
        fragment.setupWebView(started!!)
    }
}
