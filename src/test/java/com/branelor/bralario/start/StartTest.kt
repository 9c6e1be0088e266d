package com.branelor.bralario.start

import android.os.Looper
import com.branelor.app.main.activity.MainActivity
import com.branelor.bralario.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.keystore.SoftwareKeyStoreProvider
import stubs.server.StubServer

// The app's start through its manifest: BlackHatApplication, the DI, MainActivity and its first screen.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StartTest {

    private val server = StubServer().start()
    private val application get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.shutdown()

    private fun launch(): MainActivity {
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        return activity
    }

    @Test
    fun loggedOutTheFirstScreenIsTheLogin() {
        server.pointAt(application)
        assertEquals(R.id.loginFragment, launch().navController.currentDestination?.id)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = SoftwareKeyStoreProvider.install()
    }
}
