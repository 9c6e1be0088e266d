/*
 * Host stand-in: the app's own BlackHatApplication, started as on a device that already holds the
 * backend settings. Before the app's onCreate reads them, the key store stand-in is installed, the
 * backend stand-in (StubServer) is started on a loopback port and the host settings and the feature
 * flags service (the system property launchdarkly.base_url, read by the LaunchDarkly stand-in) point at it,
 * and Material's shape path provider closes an empty path as a device does (Robolectric's legacy graphics
 * made every shape outline a slow Path.op);
 * after it, the services the app binds to are bound. The start command and the tests name it in
 * @Config(application = ...).
 */
package stubs.host

import com.branelor.app.application.BlackHatApplication
import stubs.keystore.SoftwareKeyStoreProvider
import stubs.server.StubServer

class StubbedApplication : BlackHatApplication() {

    /** The backend stand-in this app talks to. */
    val server = StubServer()

    override fun onCreate() {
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
        server.start().pointAt(this)
        System.setProperty("launchdarkly.base_url", server.url)
        super.onCreate()
        BoundServices.install(this)
    }
}
