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

    /** The launched activity's controller, to rotate the device. */
    lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    fun launch(): MainActivity {
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
        settle()
        return activity
    }

    /** Runs the main looper while the app's background work (network, IO) goes on. */
    fun settle(rounds: Int = 20) = repeat(rounds) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    /** Settles until the condition holds, for at most about twenty seconds; returns whether it did. */
    fun settleUntil(condition: () -> Boolean): Boolean {
        repeat(400) { if (condition()) return true; settle(2) }
        return condition()
    }

    val destination: Int? get() = activity.navController.currentDestination?.id

    fun <T : View> view(id: Int): T = activity.findViewById<T>(id) ?: error("no view ${activity.resources.getResourceEntryName(id)}")

    fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    fun tap(id: Int) = view<View>(id).performClick()

    /** The calendar's cell of the date (yyyy-MM-dd), once its month (yyyy-MM) is the shown page. */
    fun dayCell(calendar: com.branelor.calendar.ui.CalendarView, month: String, date: String): android.widget.TextView {
        org.junit.Assert.assertTrue(settleUntil { calendar.adapter.currentList.any { it.yearMonth == month } })
        calendar.binding.pager.setCurrentItem(calendar.adapter.currentList.indexOfFirst { it.yearMonth == month }, false)
        var cell: android.widget.TextView? = null
        org.junit.Assert.assertTrue("no cell $date", settleUntil { cell = cells(calendar).firstOrNull { it.contentDescription == date }; cell != null })
        return cell!!
    }

    /** The text views in [v] and its children. */
    fun cells(v: View): List<android.widget.TextView> = when (v) {
        is android.widget.TextView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { cells(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the text views in [v] and its children. */
    fun viewTexts(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of [list] that shows [text], once the list shows it. */
    fun row(list: Int, text: String): View {
        var found: View? = null
        org.junit.Assert.assertTrue("no row $text", settleUntil {
            val rv = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(list)
            rv?.measure(0, 0); rv?.layout(0, 0, 1000, 4000)
            found = rv?.let { (0 until it.childCount).map { i -> it.getChildAt(i) }.firstOrNull { row -> viewTexts(row).any { t -> t.contains(text) } } }
            found != null
        })
        return found!!
    }

    /** A push of [data] as Firebase hands it to the app's messaging service; returns the notification posted for it. */
    fun push(vararg data: Pair<String, String>): android.app.Notification = deliverPush(application, data.toMap()) ?: error("no notification posted")

    fun notifications(): List<android.app.Notification> = notifications(application)

    /** Signed in as [email] on the class stream, the class menu opened from the Menu entry and its tab [name] tapped. */
    fun openClassTab(name: String, place: Int, email: String = "parent@example.com") {
        storeSession(email)
        launch()
        // The first start of a test run can take long on a busy machine.
        org.junit.Assert.assertTrue((1..6).any { settleUntil { destination == R.id.streams_fragment } })
        tap(R.id.horizontalBottomMenu)
        org.junit.Assert.assertTrue(settleUntil { destination == R.id.rooms_menu_fragment && activity.findViewById<View>(R.id.rv_velvo_rio_class_feature_selector) != null })
        row(R.id.rv_velvo_rio_class_feature_selector, name).performClick()
        org.junit.Assert.assertTrue("$destination", settleUntil { destination == place })
    }

    /** Signed in, switched to the media side, and its sections menu opened from the Menu entry. */
    fun openSectionsMenu() {
        storeSession()
        launch()
        org.junit.Assert.assertTrue((1..6).any { settleUntil { destination == R.id.streams_fragment } })
        tap(R.id.sideMenu)
        org.junit.Assert.assertTrue(settleUntil { destination == R.id.homeFragment })
        tap(R.id.horizontalBottomMenu)
        org.junit.Assert.assertTrue(settleUntil { destination == R.id.media_menu_fragment && activity.findViewById<View>(R.id.sections_menu_recycler_view) != null })
    }

    /** Signed in, switched to the media side, and the section [name] picked in the sections menu. */
    fun openSection(name: String, place: Int) {
        openSectionsMenu()
        row(R.id.sections_menu_recycler_view, name).performClick()
        org.junit.Assert.assertTrue(settleUntil { destination == place })
    }

    /** Signed in, the settings opened from the sections menu's settings button. */
    fun openSettings() {
        openSectionsMenu()
        tap(R.id.app_settings_menu_button)
        org.junit.Assert.assertTrue(settleUntil { activity.findViewById<View>(R.id.cv_terms_of_use) != null })
    }

    companion object {
        /** A push of [data] as Firebase hands it to the app's messaging service (the tests and the start's `push`); returns the notification posted for it. */
        fun deliverPush(application: android.app.Application, data: Map<String, String>): android.app.Notification? {
            shadowOf(application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
            val service = Robolectric.buildService(com.branelor.app.application.fcm.BlackHatFirebaseMessagingService::class.java).create().get()
            val before = notifications(application)
            service.onMessageReceived(com.google.firebase.messaging.RemoteMessage(android.os.Bundle().apply { data.forEach { putString(it.key, it.value) } }))
            // The one this push posted with its title (a signed-in app may have others posted; the shadow lists them in no order).
            return notifications(application).lastOrNull { n -> before.none { it === n } && shadowOf(n).contentTitle == data["title"] }
        }

        fun notifications(application: android.app.Application): List<android.app.Notification> =
            shadowOf(application.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).allNotifications

        /** The address a provider's sign-in page finishes on for the seeded user [email]: the tokens the provider hands the app (SignInTest, the start's `provider`). */
        fun providerFinishedPage(server: stubs.server.StubServer, email: String): String = server.sessionFor(email).let { session ->
            "https://id.login.example/auth/app_oidc/callback?auth._token.branelor=${session.get("id_token").asString}&auth._refresh_token.branelor=${session.get("refresh_token").asString}"
        }

        /** The download manager finishes the download [id] with [status] and broadcasts it (the tests and the start use it). */
        fun finishDownload(application: android.app.Application, id: Long, status: Int) {
            val downloads = shadowOf(application.getSystemService(android.app.DownloadManager::class.java))
            shadowOf(downloads.getRequest(id)).status = status
            application.sendBroadcast(android.content.Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id))
        }
    }
}
