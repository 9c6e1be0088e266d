/*
 * Host stand-in: the app's own BlackHatApplication, started as on a device that already holds the
 * backend settings. Before the app's onCreate reads them, the key store stand-in is installed, the
 * backend stand-in (StubServer) is started on a loopback port and the host settings and the feature
 * flags service (the system property launchdarkly.base_url, read by the LaunchDarkly stand-in) point at it,
 * and Material's shape path provider closes an empty path as a device does (Robolectric's legacy graphics
 * made every shape outline a slow Path.op);
 * after it, the services the app binds to are bound and the device's messaging token is in Firebase
 * Messaging's store, as on a device with the messaging service. The start command and the tests name it in
 * @Config(application = ...). The start's `restart` hands on the app's storage (copied back before
 * anything reads it) and the running backend.
 */
package stubs.host

import android.content.Context
import com.branelor.app.application.BlackHatApplication
import stubs.keystore.SoftwareKeyStoreProvider
import stubs.server.StubServer

class StubbedApplication : BlackHatApplication() {

    /** The backend stand-in this app talks to: the one of the app before a restart, else a new one. */
    val server = restartedServer ?: StubServer()
    private val restarted = restartedServer != null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        System.getProperty(KEPT_STORAGE)?.let { java.io.File(it).copyRecursively(base.dataDir, overwrite = true) }
        System.clearProperty(KEPT_STORAGE)
    }

    override fun onCreate() {
        restartedServer = null
        // Robolectric's legacy Path.close() puts a point into an empty path, so Material's shared shape path
        // provider (main thread) found its always-closed overlapping-edges path non-empty and united every
        // shape outline with it through Path.op, which that graphics does with java.awt's Area (seconds an
        // outline): a time picker, whose AM/PM buttons get their shapes on each measure, took minutes to show.
        // As on a device, closing that empty path leaves it empty.
        com.google.android.material.shape.ShapeAppearancePathProvider::class.java.getDeclaredField("overlappedEdgePath").apply { isAccessible = true }
            .set(com.google.android.material.shape.ShapeAppearancePathProvider.getInstance(), object : android.graphics.Path() {
                override fun close() { if (!isEmpty) super.close() }
            })
        SoftwareKeyStoreProvider.install()
        (if (restarted) server else server.start()).pointAt(this)
        System.setProperty("launchdarkly.base_url", server.url)
        super.onCreate()
        BoundServices.install(this)
        storeMessagingToken(MESSAGING_TOKEN)
    }

    /**
     * Saves [token] in the token store Firebase Messaging reads it from (one store per process, so
     * it is reached through Firebase's own getter), as Firebase saves a new token before it hands
     * it to the app's messaging service.
     */
    fun storeMessagingToken(token: String) {
        val context = com.google.firebase.FirebaseApp.getInstance().applicationContext
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        val store = com.google.firebase.messaging.FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java)
            .apply { isAccessible = true }.invoke(null, context)
        store.javaClass.getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", getString(com.branelor.bralario.R.string.gcm_defaultSenderId), token, appVersion)
    }

    companion object {
        /** The messaging token the device holds. */
        const val MESSAGING_TOKEN = "fcm-1"
        /** The system property naming a copy of the app's data folder that the next app starts with. */
        const val KEPT_STORAGE = "stubbed.kept_storage"
        /** The backend that the next app, started again after this one closed, talks to. */
        @Volatile var restartedServer: StubServer? = null
    }
}
