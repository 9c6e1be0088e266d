// Stand-in for the LaunchDarkly Android SDK (com.launchdarkly:launchdarkly-android-client-sdk), which
// no registry here serves: only the members the app calls. The flags come from the service whose
// base URL the system property "launchdarkly.base_url" names (the stub backend, for the start and
// the tests): GET <base>/flags/<context key> with the mobile key in the Authorization header, a JSON
// object of flag values. A context with an empty key is anonymous: as the SDK does, it is given a
// generated key, kept in the app's preferences. Without that property, or until the answer comes,
// every flag reads the caller's default. One client per process (per application).
package com.launchdarkly.sdk.android

import android.app.Application
import com.launchdarkly.sdk.LDContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class LDClient private constructor(private val application: Application, private val config: LDConfig, private val context: LDContext) {

    private val flags = ConcurrentHashMap<String, Any>()
    private val loaded = CountDownLatch(1)

    fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean = flags[flagKey] as? Boolean ?: defaultValue

    private fun load() {
        try {
            val base = System.getProperty("launchdarkly.base_url") ?: return
            val url = URL(base.trimEnd('/') + "/flags/" + URLEncoder.encode(contextKey(), "UTF-8"))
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

    /** The context's key, or for an anonymous context (empty key) the generated key this install keeps. */
    private fun contextKey(): String = context.key.ifEmpty {
        val prefs = application.getSharedPreferences("LaunchDarkly-anonymous", Application.MODE_PRIVATE)
        prefs.getString("key", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("key", it).apply() }
    }

    companion object {
        @Volatile
        private var instance: LDClient? = null

        /** Starts the one client and waits up to [startWaitSeconds] for its first flags. */
        @JvmStatic
        fun init(application: Application, config: LDConfig, context: LDContext, startWaitSeconds: Int): LDClient {
            val client = synchronized(this) {
                instance?.takeIf { it.application === application } ?: LDClient(application, config, context).also {
                    instance = it
                    Thread(it::load, "LDClient").apply { isDaemon = true }.start()
                }
            }
            client.loaded.await(startWaitSeconds.toLong(), TimeUnit.SECONDS)
            return client
        }
    }
}
