// Stand-in for the LaunchDarkly Android SDK (com.launchdarkly:launchdarkly-android-client-sdk), which
// no registry here serves: only the members the app calls. The flags come from the service whose
// base URL the system property "launchdarkly.base_url" names (the stub backend, for the start and
// the tests): GET <base>/flags/<context key> with the mobile key in the Authorization header, a JSON
// object of flag values. Without that property, or until the answer comes, every flag reads the
// caller's default.
package com.launchdarkly.sdk.android

import android.app.Application
import com.launchdarkly.sdk.LDContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class LDClient private constructor(private val config: LDConfig, private val context: LDContext) {

    private val flags = ConcurrentHashMap<String, Any>()
    private val loaded = CountDownLatch(1)

    fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean = flags[flagKey] as? Boolean ?: defaultValue

    private fun load() {
        try {
            val base = System.getProperty("launchdarkly.base_url") ?: return
            val url = URL(base.trimEnd('/') + "/flags/" + URLEncoder.encode(context.key, "UTF-8"))
            val connection = url.openConnection() as HttpURLConnection
            connection.setRequestProperty("Authorization", config.mobileKey)
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val json = JSONObject(connection.inputStream.bufferedReader().readText())
                json.keys().forEach { key -> flags[key] = json.get(key) }
            }
            connection.disconnect()
        } catch (e: Exception) {
            // Offline: the flags keep their defaults, as the SDK does.
        } finally {
            loaded.countDown()
        }
    }

    companion object {
        @Volatile
        private var instance: LDClient? = null

        /** Starts the one client and waits up to [startWaitSeconds] for its first flags. */
        @JvmStatic
        fun init(application: Application, config: LDConfig, context: LDContext, startWaitSeconds: Int): LDClient {
            val client = synchronized(this) {
                instance ?: LDClient(config, context).also {
                    instance = it
                    Thread(it::load, "LDClient").apply { isDaemon = true }.start()
                }
            }
            client.loaded.await(startWaitSeconds.toLong(), TimeUnit.SECONDS)
            return client
        }
    }
}
