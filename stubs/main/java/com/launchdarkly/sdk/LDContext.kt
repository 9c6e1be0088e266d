// Stand-in for the LaunchDarkly Android SDK (com.launchdarkly:launchdarkly-android-client-sdk), which
// no registry here serves: only the members the app calls.
package com.launchdarkly.sdk

/** The evaluation context that flags are fetched for: here only its key. */
class LDContext private constructor(val key: String) {
    companion object {
        @JvmStatic
        fun create(key: String): LDContext = LDContext(key)
    }
}
