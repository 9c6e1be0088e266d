/*
 * Host stand-in: the app's own BlackHatApplication, started as on a device that already holds the
 * backend settings. Before the app's onCreate reads them, the key store stand-in is installed, the
 * backend stand-in (StubServer) is started on a loopback port and the host settings and the feature
 * flags service (the system property launchdarkly.base_url, read by the LaunchDarkly stand-in) point at it;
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
        SoftwareKeyStoreProvider.install()
        server.start().pointAt(this)
        System.setProperty("launchdarkly.base_url", server.url)
        super.onCreate()
        BoundServices.install(this)
    }
}
