// Stand-in for the LaunchDarkly Android SDK (com.launchdarkly:launchdarkly-android-client-sdk), which
// no registry here serves: only the members the app calls.
package com.launchdarkly.sdk.android

/** The client's configuration: the mobile key it sends with each flag request. */
class LDConfig private constructor(val mobileKey: String) {

    class Builder(private val autoEnvAttributes: AutoEnvAttributes) {
        private var mobileKey = ""

        fun mobileKey(mobileKey: String): Builder = apply { this.mobileKey = mobileKey }

        fun build(): LDConfig = LDConfig(mobileKey)

        enum class AutoEnvAttributes { Enabled, Disabled }
    }
}
