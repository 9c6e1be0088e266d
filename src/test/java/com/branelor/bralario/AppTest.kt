package com.branelor.bralario

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.branelor.app.main.activity.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.host.StubbedApplication

/**
 * The started app for the jobs' tests: BlackHatApplication on the backend stand-in
 * (StubbedApplication), and MainActivity launched as the launcher starts it, signed in or not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = StubbedApplication::class)
abstract class AppTest {

    val application get() = RuntimeEnvironment.getApplication() as StubbedApplication
    val server get() = application.server
    lateinit var activity: MainActivity

    /** An exception no thread of the app caught: it would end the app, so it fails the test. */
    private var uncaught: Throwable? = null

    @Before
    fun catchUncaught() = Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught = uncaught ?: e }

    /**
     * Material's snackbar queue is a static singleton: a snackbar of an earlier test (whose looper
     * messages are gone) would hold the queue, so each test starts with a new one, as a new process does.
     */
    @Before
    fun forgetSnackbars() = Class.forName("com.google.android.material.snackbar.SnackbarManager")
        .getDeclaredField("snackbarManager").run { isAccessible = true; set(null, null) }

    @After
    fun stopServer() {
        server.shutdown()
        uncaught?.let { throw AssertionError("uncaught in the app", it) }
    }

    /** Stores the user's session as a previous sign-in would have left it. */
    fun storeSession(email: String = "parent@example.com") {
        val session = server.sessionFor(email)
        val settings = app.flags.EncryptedSettings(application)
        settings.putString(name = "user_token", value = session.get("id_token").asString)
        settings.putString(name = "refresh_token", value = session.get("refresh_token").asString)
    }

    fun launch(): MainActivity {
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
        return activity
    }

    /** Runs the main looper while the app's background work (network, IO) goes on. */
    fun settle(rounds: Int = 20) = repeat(rounds) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    /** Settles until the condition holds, for at most about ten seconds; returns whether it did. */
    fun settleUntil(condition: () -> Boolean): Boolean {
        repeat(200) { if (condition()) return true; settle(2) }
        return condition()
    }

    val destination: Int? get() = activity.navController.currentDestination?.id

    fun <T : View> view(id: Int): T = activity.findViewById<T>(id) ?: error("no view ${activity.resources.getResourceEntryName(id)}")

    fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    fun tap(id: Int) = view<View>(id).performClick()
}
