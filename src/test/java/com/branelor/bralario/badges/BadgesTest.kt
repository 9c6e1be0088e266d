package com.branelor.bralario.badges

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.branelor.core.ui.customviews.BadgeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

// The badge counters of the signed-in user: loaded from the badges host once signed in, pushed
// over its realtime socket, reset by opening the classwork, disconnected on leaving the rooms side
// and on signing out.
class BadgesTest : AppTest() {

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Settles until the condition holds, for at most about thirty seconds (the start is slow on a loaded machine). */
    private fun settleLongUntil(condition: () -> Boolean): Boolean = (1..3).any { settleUntil(condition) }

    private fun counter(type: String) = server.where("badge_counts", "class_id" to "c-1", "badge_type" to type).first()

    /** Starts signed in and waits for the class stream and the badges subscription. */
    private fun startSignedIn() {
        storeSession()
        launch()
        assertTrue(settleLongUntil { destination == R.id.streams_fragment && server.badgeSubscriptions == 1 })
    }

    private val mainBadge get() = view<BadgeView>(R.id.badgeView)

    /** Opens the class menu, as its entry in the bottom menu does. */
    private fun openClassMenu() {
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.rooms_menu_fragment && activity.findViewById<View>(R.id.rv_velvo_rio_class_feature_selector) != null })
    }

    /** The row of the class menu's tab [name], once the menu shows it. */
    private fun tab(name: String): View {
        var found: View? = null
        var shown: List<String> = emptyList()
        val ok = settleUntil {
            val rv = view<RecyclerView>(R.id.rv_velvo_rio_class_feature_selector)
            rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
            shown = (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) }
            found = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { name in texts(it) }
            found != null
        }
        assertTrue("no tab $name in $shown", ok)
        return found!!
    }

    private fun tabBadge(name: String) = tab(name).findViewById<BadgeView>(R.id.badge_rooms_menu_feature_item_notifications).text.toString()

    @Test
    fun theCountsReachTheMainMenuBadgeAndTheClassMenuTabs() {
        counter("CLASSWORK").addProperty("count", 120)
        server.collection("badge_counts").add(com.google.gson.JsonObject().apply { addProperty("class_id", "c-1"); addProperty("badge_type", "STREAMS"); addProperty("count", 3) })
        startSignedIn()
        // The main menu's badge sums the counters (120 classwork, 1 unread message...): above 99 it reads 99+.
        assertTrue(mainBadge.text.toString(), settleUntil { mainBadge.text.toString() == "99+" })
        openClassMenu()
        // Each type's count reaches its tab (the behaviour and materials tabs follow remote flags, off here).
        assertTrue(settleUntil { tabBadge("Classwork") == "99+" && tabBadge("Messages") == "1" && tabBadge("Stream") == "3" })
    }

    @Test
    fun aGuardianWithNoWardInTheClassSeesNoneOfItsCounts() {
        counter("CLASSWORK").addProperty("count", 120)
        // Another guardian, whose ward is in Reading 2 only.
        storeSession("ortiz@example.com")
        launch()
        assertTrue(settleLongUntil { destination == R.id.streams_fragment && server.badgeSubscriptions == 1 })
        settle(40)
        assertEquals(0, mainBadge.getBadgeCount())
        openClassMenu()
        assertEquals("", tabBadge("Classwork"))
    }

    @Test
    fun aNewMessageInTheClassUpdatesTheTabBadgeInPlace() {
        startSignedIn()
        openClassMenu()
        assertTrue(settleUntil { tabBadge("Messages") == "1" })
        // Another parent of the class writes in one of its threads: the server pushes the class's new count.
        val token = server.sessionFor("new.parent@example.com").get("access_token").asString
        val sent = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.url + "v1/chat_threads/th-2/messages")
            .header("Authorization", "Bearer $token").post("""{"content":"Who has a spare calculator?"}""".toRequestBody("application/json".toMediaType())).build()).execute()
        assertEquals(201, sent.code)
        assertTrue(settleUntil { tabBadge("Messages") == "2" })
        assertEquals(R.id.rooms_menu_fragment, destination)
    }

    @Test
    fun aNewAssignmentUpdatesTheClassworkTabBadgeInPlace() {
        startSignedIn()
        openClassMenu()
        tab("Classwork").performClick()
        assertTrue(settleUntil { destination == R.id.classworkListFragment })
        assertTrue(settleUntil { activity.findViewById<View>(R.id.tab_layout) != null })
        val tabs = view<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        assertTrue(settleUntil { counter("CLASSWORK").get("count").asInt == 0 && tabs.getTabAt(0)!!.badge?.number == 0 })
        // The teacher adds an assignment to the class: the server pushes the class's new classwork count.
        server.addAssignment(com.google.gson.JsonObject().apply { addProperty("id", "as-9"); addProperty("classId", "c-1"); addProperty("title", "Geometry sheet") })
        assertTrue(settleUntil { tabs.getTabAt(0)!!.badge?.number == 1 })
        assertEquals(R.id.classworkListFragment, destination)
    }

    @Test
    fun openingTheClassworkResetsItsBadge() {
        startSignedIn()
        assertTrue(settleUntil { mainBadge.getBadgeCount() >= 3 })
        val before = mainBadge.getBadgeCount()
        openClassMenu()
        tab("Classwork").performClick()
        assertTrue(settleUntil { destination == R.id.classworkListFragment })
        // resetBadgeCount reached the server, whose pushed count drops the badges by the two of the classwork.
        assertTrue(settleUntil { counter("CLASSWORK").get("count").asInt == 0 })
        assertTrue("${mainBadge.getBadgeCount()}", settleUntil { mainBadge.getBadgeCount() == before - 2 })
        val tabs = view<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        assertEquals(0, tabs.getTabAt(0)!!.badge!!.number)
    }

    @Test
    fun openingTheClassThreadReadsItsMessagesBadge() {
        startSignedIn()
        openClassMenu()
        assertTrue(settleUntil { tabBadge("Messages") == "1" })
        val before = mainBadge.getBadgeCount()
        // The class thread, which holds the unread message, is opened and read.
        tab("Messages").performClick()
        assertTrue(settleUntil { destination == R.id.messagesFragment })
        row(R.id.messagesRecyclerView, "Math 5 class").performClick()
        assertTrue(settleUntil { destination == R.id.messagesThreadFragment })
        assertTrue("${mainBadge.getBadgeCount()}", settleUntil { mainBadge.getBadgeCount() == before - 1 })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { destination == R.id.messagesFragment })
        openClassMenu()
        assertTrue(settleUntil { tabBadge("Messages") == "" })
    }

    @Test
    fun signingOutStopsTheSubscriptionAndClosesTheSocket() {
        startSignedIn()
        // The class menu's Settings: still on the rooms side, so signing out is what stops the subscription.
        openClassMenu()
        tap(R.id.btn_class_settings)
        assertTrue(settleUntil { activity.findViewById<View>(R.id.cv_terms_of_use) != null })
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<com.branelor.media.settings.ui.SettingsFragment>().last().binding.signOutButton.performClick()
        assertTrue(settleUntil { destination == R.id.loginFragment })
        assertTrue(settleUntil { server.badgeSubscriptions == 0 })
        val start = server.badgeMessages.first { it.get("type").asString == "start" }
        assertTrue(settleUntil { server.badgeMessages.any { it.get("type").asString == "stop" && it.get("id") == start.get("id") } })
    }

    @Test
    fun leavingTheRoomsSideStopsTheSubscriptionAndComingBackRenewsIt() {
        startSignedIn()
        val start = server.badgeMessages.first { it.get("type").asString == "start" }
        tap(R.id.sideMenu)
        assertTrue(settleUntil { destination == R.id.homeFragment && server.badgeSubscriptions == 0 })
        assertTrue(server.badgeMessages.any { it.get("type").asString == "stop" && it.get("id") == start.get("id") })
        tap(R.id.sideMenu)
        assertTrue(settleUntil { destination == R.id.streams_fragment && server.badgeSubscriptions == 1 })
    }

    @Test
    fun closingTheAppClosesTheBadgesSocket() {
        storeSession()
        // Launched as AppTest.launch does, keeping the controller to end the activity with.
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val controller = org.robolectric.Robolectric.buildActivity(com.branelor.app.main.activity.MainActivity::class.java, intent).setup()
        activity = controller.get()
        assertTrue(settleLongUntil { destination == R.id.streams_fragment && server.badgeSubscriptions == 1 })
        controller.pause().stop().destroy()
        assertTrue(settleUntil { server.badgeSubscriptions == 0 })
        assertTrue(server.badgeMessages.any { it.get("type").asString == "stop" })
    }
}
