/*
 * Checks how the app's Firebase messaging service turns pushes into notifications and token
 * registrations, how tapping a posted notification routes MainActivity, and how DownloadController
 * reports finished downloads. Most tests post a push through the harness and take the posted
 * Notification's content intent from Robolectric's shadow. They then either start MainActivity
 * with that intent, as a cold start, or hand it to a running activity with newIntent. Routing
 * tests wait for the destination and read the target screen's rows; token tests read what the stub
 * server recorded. Taps before sign-in are covered too, where the login has to come first.
 */
package com.branelor.bralario.misc

import android.Manifest
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.download.DownloadController
import app.rooms.classes.model.ClassTab
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.branelor.bralario.AppTest
import com.branelor.app.main.activity.MainActivity
import com.branelor.bralario.R
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

// Push notifications as the system hands them to the app's messaging service, and downloads.
class PushTest : AppTest() {

    @Test
    fun aPushPostsANotificationOnTheDefaultChannel() {
        // The data keys are passed as string pairs, and content is itself JSON text, here an empty
        // object.
        val posted = push("title" to "Field trip", "message" to "Bring a lunch", "content_type" to "message", "content" to "{}")
        // One push gives exactly one notification.
        assertEquals(1, notifications().size)
        // Default is the channel expected when the push names none.
        assertEquals("Default", posted.channelId)
        assertEquals("Field trip", shadowOf(posted).contentTitle)
        assertEquals("Bring a lunch", shadowOf(posted).contentText)
    }

    @Test
    fun withoutThePermissionNothingIsPosted() {
        // A service built with no permission granted in this test, so posting is expected to be
        // skipped.
        val service = Robolectric.buildService(BlackHatFirebaseMessagingService::class.java).create().get()
        // RemoteMessage is built straight from a data bundle, as the system would deliver it.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Field trip") }))
        assertEquals(0, notifications().size)
    }

    @Test
    fun aDownloadReportsItsCompletionToTheCaller() {
        // Stays null until the callback runs; the check below needs it to hold the status.
        var reported: Int? = null
        val controller = DownloadController()
        // The callback receives the finished download's status code.
        controller.register(application) { reported = it }
        controller.enqueue(application, "report.pdf", server.url + "files/report.pdf")
        val manager = shadowOf(application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Exactly one request reached the shadow DownloadManager.
        assertEquals(1, manager.requestCount)
        finishDownload(application, controller.downloadId, DownloadManager.STATUS_SUCCESSFUL)
        settle(2)
        // The status passed to finishDownload is what the callback reports.
        assertEquals(DownloadManager.STATUS_SUCCESSFUL, reported)
    }

    @Test
    fun tappingAClassworkPushOpensTheClassClasswork() {
        storeSession()
        // The content carries the class id that the classwork screen should open for.
        val posted = push("title" to "Quiz", "message" to "A quiz is posted", "content_type" to "classwork", "content" to """{"class_id":"c-1"}""")
        // The system starts the app with the notification's intent when it is tapped.
        activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        assertTrue(settleUntil { destination == R.id.classworkListFragment })
        // The class menu marks the classwork tab as the one open.
        assertEquals(ClassTab.CLASSWORK, activity.viewModel.classesRepository.selectedTab)
    }

    @Test
    fun aNewDeviceTokenIsRecordedForTheSignedInUser() {
        // Added before launch, so the record is on the server when the signed-in app starts.
        server.collection("subscriptions").add(JsonObject().apply { addProperty("name", "token_subscription"); addProperty("mobile_enabled", true) })
        storeSession()
        launch()
        // The result is not asserted; the token check below does its own waiting.
        settleUntil { destination == R.id.streams_fragment }
        // A fresh service instance receives the new token, the way the system hands one over.
        Robolectric.buildService(BlackHatFirebaseMessagingService::class.java).create().get().onNewToken("token-2")
        assertTrue(settleUntil { server.collection("devices").any { it.asJsonObject.get("device_token")?.asString == "token-2" } })
        // With it goes the device's time zone offset, in seconds.
        val offset = java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
        // Worked example: at UTC-5, getOffset gives -18,000,000 ms, so -18000 is expected; the
        // current offset includes daylight time.
        assertEquals(offset, server.collection("devices").first { it.asJsonObject.get("device_token")?.asString == "token-2" }.asJsonObject.get("time_zone_offset").asInt)
    }

    /** Starts the app signed in, on the class stream; a tapped push's intent goes to this running activity. */
    private fun openSignedIn(): ActivityController<MainActivity> {
        storeSession()
        // Started with the launcher intent and kept, so later pushes can be handed to this running
        // instance with newIntent.
        val controller = Robolectric.buildActivity(MainActivity::class.java, application.packageManager.getLaunchIntentForPackage(application.packageName)).setup()
        activity = controller.get()
        // The stream screen must show before any push is handed over.
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        return controller
    }

    @Test
    fun aStreamPushTappedWhileTheAppIsOpenOpensItsAnnouncement() {
        val controller = openSignedIn()
        val posted = push("title" to "Quiz", "message" to "Quiz on Friday", "content_type" to "stream", "content" to """{"class_id":"c-1","stream_id":"s-1"}""")
        // The activity is singleTop: the system hands the notification's intent to the running one.
        controller.newIntent(shadowOf(posted.contentIntent).savedIntent)
        assertTrue(settleUntil { destination == R.id.announcement_details_fragment })
        // The announcement's title is waited for separately, since its view fills in after the
        // destination changes.
        assertTrue(settleUntil { activity.findViewById<android.widget.TextView>(R.id.tv_announcement_title)?.text?.toString() == "Quiz on Friday" })
    }

    /** A post of Ava's class Art 3, and the push of it. */
    private fun pushOfTheOtherWardsPost(): Notification {
        // A copy of post s-1 moved to class c-9 with its own id and title, so the push points at a
        // post that exists.
        server.collection("streams").add(server.where("streams", "id" to "s-1").first().deepCopy().apply { addProperty("id", "s-owl"); addProperty("classId", "c-9"); addProperty("title", "Owl visit") })
        // wards_ids names the ward the post belongs to; the route has to select that ward and
        // class.
        return push("title" to "Owl", "content_type" to "stream", "content" to """{"class_id":"c-9","stream_id":"s-owl","wards_ids":["u-student-9"]}""")
    }

    @Test
    fun aStreamPushForTheOtherWardsClassSelectsThatWardAndClass() {
        val controller = openSignedIn()
        // The intent goes to the already running activity, not to a new one.
        controller.newIntent(shadowOf(pushOfTheOtherWardsPost().contentIntent).savedIntent)
        assertTrue(settleUntil { destination == R.id.announcement_details_fragment })
        backToTheOtherWardsClass()
    }

    @Test
    fun aStreamPushForTheOtherWardsClassTappedWhileSignedOutSelectsThatWardAndClassOnceSignedIn() {
        // Built from the push's intent before any session is stored, so the login screen comes
        // first.
        activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(pushOfTheOtherWardsPost().contentIntent).savedIntent).setup().get()
        assertTrue(settleUntil { destination == R.id.loginFragment })
        type(R.id.et_username, "parent@example.com")
        type(R.id.et_password, "parent-pass")
        tap(R.id.btn_sign_in)
        assertTrue(settleUntil { destination == R.id.announcement_details_fragment })
        backToTheOtherWardsClass()
        // Classwork from the class menu is that class's.
        row(R.id.rv_velvo_rio_class_feature_selector, "Classwork").performClick()
        // The classwork list's class name confirms the selected class carried over to the class
        // menu.
        assertTrue(settleUntil { destination == R.id.classworkListFragment && activity.findViewById<android.widget.TextView>(R.id.tv_class_name)?.text?.toString() == "Art 3" })
    }

    /** From the push's post, Back: under it, the stream of Ava's class; the class menu shows her with that class. */
    private fun backToTheOtherWardsClass() {
        // The stream must sit under the announcement, so Back lands on it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        // Owl visit in the stream shows it is class c-9's stream.
        row(R.id.rv_streams_list, "Owl visit")
        // Opens the class menu to read the selected student and class.
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { activity.findViewById<android.widget.TextView>(R.id.tv_velvo_rio_student_name)?.text?.toString() == "Ava Rivera" &&
            activity.findViewById<android.widget.TextView>(R.id.tv_velvo_rio_select_class_dropdown_title)?.text?.toString() == "Art 3" })
    }

    @Test
    fun aStreamPushTappedAfterAnotherTabOpensItsAnnouncementWithNoStreamOverIt() {
        val controller = openSignedIn()
        // Messages from the class menu, and Back to the stream: the push then selects the stream's tab again.
        tap(R.id.horizontalBottomMenu)
        // Messages is opened from the class menu's feature list by its label.
        row(R.id.rv_velvo_rio_class_feature_selector, "Messages").performClick()
        assertTrue(settleUntil { destination == R.id.messagesFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        // The same post as the first stream test; the tab switch before it is what this test adds.
        val posted = push("title" to "Heron", "content_type" to "stream", "content" to """{"class_id":"c-1","stream_id":"s-1"}""")
        controller.newIntent(shadowOf(posted.contentIntent).savedIntent)
        assertTrue(settleUntil { destination == R.id.announcement_details_fragment })
        // Checked again after a further settle, so a stream screen pushed over the announcement
        // later would fail the check.
        settle()
        assertEquals(R.id.announcement_details_fragment, destination)
    }

    @Test
    fun aNewDeviceTokenResubscribesTheDeviceToItsGroups() {
        // An enabled group subscription, set before launch.
        server.collection("subscriptions").add(JsonObject().apply { addProperty("name", "group_subscription"); addProperty("mobile_enabled", true) })
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        // The token is stored through the harness before the service is told of it.
        application.storeMessagingToken("token-3")
        Robolectric.buildService(BlackHatFirebaseMessagingService::class.java).create().get().onNewToken("token-3")
        // The device is registered with the new token and subscribed to the first school's group.
        assertTrue(settleUntil { server.collection("group_subscriptions").size() > 0 })
        // single needs exactly one device record with the new token.
        val device = server.collection("media_devices").map { it.asJsonObject }.single { it.get("device_token").asString == "token-3" }
        val subscription = server.collection("group_subscriptions")[0].asJsonObject
        // The subscription refers to the device record by its id, which joins the two records.
        assertEquals(device.get("id").asString, subscription.get("device_id").asString)
        assertEquals("801", subscription.getAsJsonObject("group").get("name").asString)
    }

    @Test
    fun downloadsShareOneReceiverWhichStopsReportingOnceUnregistered() {
        val reported = mutableListOf<Int>()
        val controller = DownloadController()
        controller.register(application) { reported += it }
        controller.enqueue(application, "report.pdf", server.url + "files/report.pdf")
        controller.enqueue(application, "notes.pdf", server.url + "files/notes.pdf")
        // Two enqueues still register only one receiver, compared by identity with the
        // controller's receiver.
        assertEquals(1, shadowOf(application).registeredReceivers.count { it.broadcastReceiver === controller.receiver })
        finishDownload(application, controller.downloadId, DownloadManager.STATUS_SUCCESSFUL)
        settle(2)
        // Only one report, for the one finished download.
        assertEquals(listOf(DownloadManager.STATUS_SUCCESSFUL), reported)
        // Once unregistered, a second finish adds nothing and the count stays at 1.
        controller.receiver!!.unregister()
        finishDownload(application, controller.downloadId, DownloadManager.STATUS_SUCCESSFUL)
        settle(2)
        assertEquals(1, reported.size)
    }

    @Test
    fun aPushTappedWhileSignedOutIsReachedAfterSigningIn() {
        // A chat_thread push for th-2, tapped before anyone has signed in.
        val posted = push("title" to "Lee", "message" to "New message", "content_type" to "chat_thread", "content" to """{"class_id":"c-1","chat_thread_id":"th-2"}""")
        // A cold start from the notification's intent, with no stored session.
        activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        assertTrue(settleUntil { destination == R.id.loginFragment })
        type(R.id.et_username, "parent@example.com")
        type(R.id.et_password, "parent-pass")
        tap(R.id.btn_sign_in)
        // The thread the push names opens once signed in.
        assertTrue(settleUntil { destination == R.id.messagesThreadFragment })
        // A message of th-2 in the thread confirms that the named thread opened.
        row(R.id.messageThreadRecyclerView, "Who can drive on Friday?")
    }

    @Test
    fun aMessagePushOpensItsThreadAndASecondOfTheSameTypeItsOwn() {
        val controller = openSignedIn()
        // A chat_message push for th-1; its welcome message confirms the thread.
        val first = push("title" to "John", "message" to "New message", "content_type" to "chat_message", "content" to """{"class_id":"c-1","chat_thread_id":"th-1"}""")
        controller.newIntent(shadowOf(first.contentIntent).savedIntent)
        assertTrue(settleUntil { destination == R.id.messagesThreadFragment })
        row(R.id.messageThreadRecyclerView, "Welcome to Math 5!")
        // Back from the thread lands on the messages list, where the second push is tapped.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { destination == R.id.messagesFragment })
        // Only the content differs: the second push opens its own thread.
        val second = push("title" to "Lee", "message" to "New message", "content_type" to "chat_message", "content" to """{"class_id":"c-1","chat_thread_id":"th-2"}""")
        controller.newIntent(shadowOf(second.contentIntent).savedIntent)
        assertTrue(settleUntil { destination == R.id.messagesThreadFragment })
        // Lee's message confirms th-2 opened, not th-1 again.
        row(R.id.messageThreadRecyclerView, "Who can drive on Friday?")
    }
}
