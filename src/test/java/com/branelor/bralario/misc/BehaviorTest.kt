package com.branelor.bralario.misc

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

// Behaviour points (PBIS) from the started app: the behaviour screen of the selected class (c-1, ward Sam).
class BehaviorTest : AppTest() {

    /** Opens the class's behaviour from the class menu (behaviour is on for the school: the stub's LaunchDarkly flags). */
    private fun openBehavior(email: String = "parent@example.com"): TabLayout {
        openClassTab("Behavior", R.id.behaviorFragment, email)
        assertTrue(settleUntil { activity.findViewById<View>(R.id.tabLayout) != null })
        return view(R.id.tabLayout)
    }

    private fun model() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<com.branelor.pbis.behavior.BehaviorFragment>().last().viewModel

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(text: String) = texts(activity.window.decorView).any { text in it }

    @Test
    fun aGuardianSeesTheOverviewNotesAndActivityLogTabs() {
        val tabs = openBehavior()
        assertEquals(
            listOf(R.string.student_overview, R.string.notes_tab_title, R.string.activity_log_tab_title).map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() },
        )
    }

    @Test
    fun anAccountThatIsNotAGuardianHasNoNotesTab() {
        // A student of the client the app is built for (other accounts than guardians are let in only then).
        val clientId = ((application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di2.ComponentImpl).lazyClientId.get() as Int
        server.where("users", "email" to "sam@example.com").single().addProperty("client", clientId)
        val tabs = openBehavior("sam@example.com")
        assertEquals(
            listOf(R.string.student_overview, R.string.activity_log_tab_title).map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() },
        )
    }

    @Test
    fun theOverviewShowsTheStudentAndTheClassRewards() {
        openBehavior()
        val shownBoth = settleUntil { shown("Helping others") && shown("Homework pass") }
        assertTrue("${model().stateFlow.value}", shownBoth)
        // The student's card above the rewards: the ward's name and points.
        assertTrue(settleUntil { view<TextView>(R.id.titleText).text.toString() == "Sam Rivera" })
        assertEquals(activity.getString(R.string.reward_value_format, 5), view<TextView>(R.id.subtitleText).text.toString())
        assertTrue(view<View>(R.id.cardView).isShown)
    }

    /** Pulls the overview down: the gesture shows the spinner and reaches the layout's refresh listener. */
    private fun pull() = activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refreshLayout).also { swipe ->
        swipe.isRefreshing = true
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(swipe) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun pullingTheOverviewDownShowsARewardAddedSince() {
        openBehavior()
        assertTrue(settleUntil { shown("Helping others") })
        server.collection("rewards").add(com.google.gson.JsonParser.parseString(
            """{"classId": "c-1", "id": "r-9", "name": "Extra recess", "title": "Extra recess", "description": "Ten more minutes", "points": 5, "shape": "star"}"""))
        val swipe = pull()
        // The new reward is the last row, below the student's card: scrolled into view.
        val rewards = view<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        assertTrue(settleUntil { rewards.adapter?.itemCount == 3 && !swipe.isRefreshing })
        rewards.scrollToPosition(2)
        assertTrue(settleUntil { shown("Extra recess") })
    }

    @Test
    fun aPullWhoseStudentCannotBeFetchedEndsAndKeepsTheOverview() {
        openBehavior()
        assertTrue(settleUntil { shown("Helping others") && shown("Sam Rivera") })
        // The student is no longer on the server: its fetch fails.
        server.collection("pbis_students").let { students -> students.toList().forEach { students.remove(it) } }
        val swipe = pull()
        assertTrue(settleUntil { !swipe.isRefreshing })
        assertTrue(shown("Helping others") && shown("Sam Rivera"))
    }

    @Test
    fun aNoteCollapsesFromItsDateAndExpandsFromItsIcon() {
        val tabs = openBehavior()
        assertTrue(settleUntil { shown("Helping others") && model().roomsInfoRepository.getCurrentRoomFlow().value.id.isNotEmpty() })
        tabs.getTabAt(1)!!.select()
        assertTrue(settleUntil { shown("Sam helped a classmate with fractions.") })
        val body = { activity.findViewById<View>(R.id.clTeachersNoteWrapper).isShown }
        val wasExpanded = body()
        (if (wasExpanded) R.id.tvStudentNoteDate else R.id.ivExpandCollapse).let { activity.findViewById<View>(it).performClick() }
        assertTrue(settleUntil { body() != wasExpanded })
        (if (wasExpanded) R.id.ivExpandCollapse else R.id.tvStudentNoteDate).let { activity.findViewById<View>(it).performClick() }
        assertTrue(settleUntil { body() == wasExpanded })
    }

    @Test
    fun theNotesTabShowsTheTeachersNotes() {
        val tabs = openBehavior()
        // The notes are of the current room, read when the tab loads.
        assertTrue(settleUntil { shown("Helping others") && model().roomsInfoRepository.getCurrentRoomFlow().value.id.isNotEmpty() })
        tabs.getTabAt(1)!!.select()
        assertTrue(settleUntil { shown("Sam helped a classmate with fractions.") })
        assertTrue(!shown("Kim read two chapters aloud."))
    }

    @Test
    fun anotherGuardianSeesTheNotesOfTheirWardOnly() {
        // The same class, another room (ward): its notes are not this guardian's.
        server.collection("pbis_notes").add(server.where("pbis_notes", "id" to "n-1").single().deepCopy().apply {
            addProperty("id", "n-8"); addProperty("classId", "c-7"); addProperty("message", "Sam's note in another room.")
        })
        val tabs = openBehavior("ortiz@example.com")
        assertTrue(settleUntil { model().roomsInfoRepository.getCurrentRoomFlow().value.id == "u-student-7" })
        tabs.getTabAt(1)!!.select()
        assertTrue(settleUntil { shown("Kim read two chapters aloud.") })
        assertTrue(!shown("Sam helped a classmate with fractions.") && !shown("Sam's note in another room."))
    }

    @Test
    fun theActivityLogShowsTheIncentives() {
        val tabs = openBehavior()
        tabs.getTabAt(2)!!.select()
        assertTrue(settleUntil { shown("Kindness") && shown("Late to class") })
        // Each entry says how long ago it was, not its raw time stamp.
        assertTrue(!shown("2026-12-01T10:00:00Z"))
        val kindness = android.text.format.DateUtils.getRelativeTimeSpanString(java.time.Instant.parse("2026-12-01T10:00:00Z").toEpochMilli(),
            System.currentTimeMillis(), android.text.format.DateUtils.MINUTE_IN_MILLIS).toString()
        assertTrue(kindness, shown(kindness))
    }

    @Test
    fun aReplyToANoteIsSentToTheTeacherAndOpensTheThread() {
        val tabs = openBehavior()
        assertTrue(settleUntil { shown("Helping others") && model().roomsInfoRepository.getCurrentRoomFlow().value.id.isNotEmpty() })
        tabs.getTabAt(1)!!.select()
        assertTrue(settleUntil { shown("Sam helped a classmate with fractions.") && activity.findViewById<View>(R.id.btnSendMessage)?.isShown == true })
        type(R.id.etMessageText, "Thank you, we talked about it at home.")
        // The send button ignores clicks in the first 600 ms of the device's uptime (its throttle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val threads = server.collection("chat_threads").size()
        tap(R.id.btnSendMessage)
        assertTrue(settleUntil { server.collection("messages").any { "Thank you, we talked about it at home." in it.toString() } })
        // The message went to the class's existing thread with the note's teacher (th-1); none was created.
        val sent = server.collection("messages").last().asJsonObject
        assertEquals("th-1", sent.get("chatThreadId").asString)
        // The reply is the message's text; its card names the student and quotes the teacher's note.
        assertEquals("Thank you, we talked about it at home.", sent.get("content").asString)
        val card = sent.getAsJsonObject("association").get("text").asString
        assertTrue(card, card.startsWith("Behavior note for Sam Rivera on ") && "Sam helped a classmate with fractions." in card)
        assertEquals(threads, server.collection("chat_threads").size())
        assertTrue(settleUntil { destination == R.id.messagesThreadFragment })
    }

    @Test
    fun aReplyWithNothingTypedIsNotSent() {
        val tabs = openBehavior()
        assertTrue(settleUntil { shown("Helping others") && model().roomsInfoRepository.getCurrentRoomFlow().value.id.isNotEmpty() })
        tabs.getTabAt(1)!!.select()
        assertTrue(settleUntil { shown("Sam helped a classmate with fractions.") && activity.findViewById<View>(R.id.btnSendMessage)?.isShown == true })
        // With nothing typed the send button takes no tap; the typed reply enables it.
        val send = view<View>(R.id.btnSendMessage)
        assertTrue(!send.isEnabled)
        type(R.id.etMessageText, "Thank you")
        assertTrue(send.isEnabled)
    }
}
