package com.branelor.bralario.rooms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The class stream of the signed-in start: the selected class's posts from the rooms host, an
// announcement's details, and the posts seen reported to the server.
class StreamsTest : AppTest() {

    /** The texts of the visible text views on screen. */
    private fun texts(root: View = activity.window.decorView): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Settles until the condition holds, for at most about thirty seconds (the start is slow on a loaded machine). */
    private fun settleLongUntil(condition: () -> Boolean): Boolean = (1..3).any { settleUntil(condition) }

    /** Starts signed in and waits for the selected class's stream. */
    private fun startOnTheStream() {
        storeSession()
        launch()
        assertTrue(settleLongUntil { destination == R.id.streams_fragment && "Quiz on Friday" in texts() })
    }

    /**
     * Starts signed in on the stream, then taps the push of the class's announcement [id], as the
     * system hands the notification's intent to the running app (the stream opens it).
     */
    private fun openAnnouncement(id: String) {
        storeSession()
        val controller = org.robolectric.Robolectric.buildActivity(com.branelor.app.main.activity.MainActivity::class.java,
            application.packageManager.getLaunchIntentForPackage(application.packageName)).setup()
        activity = controller.get()
        assertTrue(settleLongUntil { destination == R.id.streams_fragment && "Quiz on Friday" in texts() })
        val posted = push("title" to "Quiz", "message" to "Quiz on Friday", "content_type" to "stream", "content" to """{"class_id":"c-1","stream_id":"$id"}""")
        controller.newIntent(shadowOf(posted.contentIntent).savedIntent)
        assertTrue("$destination", settleLongUntil { destination == R.id.announcement_details_fragment })
    }

    /**
     * WorkManager keeps its instance in static fields, which outlive the application of an earlier
     * test (and its server); each test's application starts its own, as a new process would.
     */
    @org.junit.Before
    fun forgetWorkManager() = listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    private fun seen(id: String) = server.where("streams", "id" to id).first().get("seen")?.asBoolean == true

    // On a phone's height (the start's), where the posts below a folded one still show.
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h891dp")
    fun theStreamShowsTheClassPosts() {
        // A long announcement: six lines, four of them shown until See more.
        server.where("streams", "id" to "s-1").first().addProperty("description", "Chapter 3 quiz this Friday.<br>Fractions<br>Decimals<br>Percentages<br>Ratios<br>Bring a pencil.")
        startOnTheStream()
        assertTrue(texts().toString(), settleUntil { "Quiz on Friday" in texts() && "Fractions worksheet" in texts() })
        assertTrue(texts().any { it.startsWith("Chapter 3 quiz this Friday.") })
        // The announcement's date as a date (created 2026-09-02T15:00:00Z).
        assertEquals("Sep 2, 2026", view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_streams_list).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<TextView>(R.id.tv_date).text.toString())
        // See more expands the post, and its label turns to see less.
        val row = view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_streams_list).findViewHolderForAdapterPosition(0)!!.itemView
        val label = row.findViewById<TextView>(R.id.tv_see_more)
        val description = row.findViewById<TextView>(R.id.tv_description)
        val collapsedHeight = description.height
        label.performClick()
        assertEquals(activity.getString(R.string.see_less), label.text.toString())
        // The whole text shows, and the label stays to fold it again.
        assertTrue(settleUntil { description.height > collapsedHeight && description.lineCount == 6 && label.isShown })
        label.performClick()
        assertTrue(settleUntil { description.height == collapsedHeight && label.isShown && label.text == activity.getString(R.string.see_more) })
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h891dp")
    fun aPostOfUpToFourLinesShowsWholeWithNoSeeMore() {
        // s-1 is one line; a second announcement has four.
        server.collection("streams").add(server.where("streams", "id" to "s-1").first().deepCopy().apply {
            addProperty("id", "s-9"); addProperty("title", "Bake sale"); addProperty("description", "Bake sale on Friday.<br>Cakes<br>Cookies<br>Bring a coin.")
        })
        startOnTheStream()
        val list = view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_streams_list)
        val rows = { (0 until list.childCount).map { list.getChildAt(it) } }
        assertTrue(texts().toString(), settleUntil { "Bake sale" in texts() && rows().none { it.findViewById<View>(R.id.tv_see_more).isShown } })
        val description = rows().single { "Bake sale" in texts(it) }.findViewById<TextView>(R.id.tv_description)
        assertTrue(description.lineCount == 4 && description.height >= description.layout.height)
    }

    @Test
    fun withNotificationsOffTheBannerShowsUntilTurnedDown() {
        // A device registered for pushes (its token saved) whose notifications are off.
        app.flags.EncryptedSettings(application).putString(name = "firebase_token", value = "token-1")
        shadowOf(application.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        startOnTheStream()
        val banner = view<com.branelor.core.ui.customviews.PermissionEmbedded>(R.id.permission_embedded)
        assertTrue(settleUntil { banner.isShown })
        // The deny button, the banner's last child.
        banner.getChildAt(banner.childCount - 1).performClick()
        settle()
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun theBannerGoesWhenNotificationsWereTurnedOnWhileTheAppWasAway() {
        app.flags.EncryptedSettings(application).putString(name = "firebase_token", value = "token-1")
        val notifications = shadowOf(application.getSystemService(android.app.NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        storeSession()
        val controller = org.robolectric.Robolectric.buildActivity(com.branelor.app.main.activity.MainActivity::class.java,
            application.packageManager.getLaunchIntentForPackage(application.packageName)).setup()
        activity = controller.get()
        assertTrue(settleLongUntil { destination == R.id.streams_fragment && "Quiz on Friday" in texts() })
        val banner = view<com.branelor.core.ui.customviews.PermissionEmbedded>(R.id.permission_embedded)
        assertTrue(settleUntil { banner.isShown })
        // The user leaves the app, turns notifications on in the system settings and comes back.
        controller.pause().stop()
        notifications.setNotificationsEnabled(true)
        controller.restart().resume()
        assertTrue(settleUntil { !banner.isShown })
    }

    @Test
    fun anAnnouncementOpensWithItsContentAndItsWardAndClass() {
        openAnnouncement("s-1")
        assertTrue(texts().toString(), settleLongUntil { "Sam | Math 5" in texts() })
        assertEquals("Chapter 3 quiz this Friday.", view<TextView>(R.id.tv_announcement_content).text.toString().trim())
        assertEquals("Quiz on Friday", view<TextView>(R.id.tv_announcement_title).text.toString())
    }

    @Test
    fun theAnnouncementsShownAreMarkedSeenOnTheServer() {
        startOnTheStream()
        assertTrue(settleUntil { "Quiz on Friday" in texts() })
        // The stream reports the posts shown every 3 s, through MarkAnnouncementsAsSeenWorker.
        val seenReported = settleLongUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); seen("s-1") }
        assertTrue(androidx.work.WorkManager.getInstance(application)
            .getWorkInfosByTag(com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker::class.java.name).get().toString(), seenReported)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h891dp")
    fun anExpandedPostsLabelMatchesItsTextWhenTranslatedAndBack() {
        server.where("streams", "id" to "s-1").first().addProperty("description", "Chapter 3 quiz this Friday.<br>Fractions<br>Decimals<br>Percentages<br>Ratios<br>Bring a pencil.")
        val locale = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale("es", "ES"))
        try {
            startOnTheStream()
            val row = { view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_streams_list).findViewHolderForAdapterPosition(0)!!.itemView }
            // "See less" is shown exactly while the whole text is.
            val matches = { (row().findViewById<TextView>(R.id.tv_description).maxLines == Int.MAX_VALUE) == (row().findViewById<TextView>(R.id.tv_see_more).text == activity.getString(R.string.see_less)) }
            row().findViewById<TextView>(R.id.tv_see_more).performClick()
            row().findViewById<View>(R.id.btn_translate).performClick()
            assertTrue(texts().toString(), settleUntil { "Examen el viernes" in texts() })
            // The change's animation ends, its first row goes back to the list's pool; translated back, the row is bound again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            row().findViewById<View>(R.id.btn_translate).performClick()
            assertTrue(settleUntil { "Quiz on Friday" in texts() && "Examen el viernes" !in texts() })
            assertTrue(matches())
            row().findViewById<TextView>(R.id.tv_see_more).performClick()
            assertTrue(matches())
        } finally {
            java.util.Locale.setDefault(locale)
        }
    }

    @Test
    fun anAnnouncementIsTranslatedIntoTheAppsLanguageAndBack() {
        val locale = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale("es", "ES"))
        try {
            startOnTheStream()
            val translate = { view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_streams_list)
                .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_translate) }
            assertTrue(translate().isShown)
            translate().performClick()
            assertTrue(texts().toString(), settleUntil { "Examen el viernes" in texts() })
            assertTrue("Examen del capítulo 3 este viernes." in texts())
            assertTrue(texts().toString(), "Translated to español" in texts())
            translate().performClick()
            assertTrue(settleUntil { "Quiz on Friday" in texts() && "Examen el viernes" !in texts() })
        } finally {
            java.util.Locale.setDefault(locale)
        }
    }

    @Test
    fun aPostWithNoTranslationInTheAppsLanguageStaysAsWritten() {
        val locale = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale("fr", "FR"))
        try {
            startOnTheStream()
            view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_streams_list).findViewHolderForAdapterPosition(0)!!
                .itemView.findViewById<View>(R.id.btn_translate).performClick()
            assertTrue(settleUntil { !view<View>(R.id.translation_progress).isShown })
            assertTrue("Quiz on Friday" in texts())
            assertTrue(texts().none { it.startsWith("Translated to") })
        } finally {
            java.util.Locale.setDefault(locale)
        }
    }

    @Test
    fun anUnknownAnnouncementShowsNoContent() {
        openAnnouncement("s-404")
        settle(40)
        assertTrue(!view<View>(R.id.content_layout).isShown)
    }

    @Test
    fun aClassWithNoPostsShowsTheEmptyText() {
        val streams = server.collection("streams")
        while (streams.size() > 0) streams.remove(0)
        storeSession()
        launch()
        assertTrue(settleLongUntil { destination == R.id.streams_fragment && activity.findViewById<View>(R.id.txt_empty_results)?.isShown == true })
        assertTrue(view<View>(R.id.rv_streams_list).visibility != View.VISIBLE)
    }

    /** Pulls the stream down: the gesture reaches the layout's refresh listener. */
    private fun pull() = view<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh).also { swipe ->
        swipe.isRefreshing = true
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(swipe) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun pullToRefreshShowsAPostAddedSince() {
        startOnTheStream()
        server.collection("streams").add(com.google.gson.JsonParser.parseString(
            """{"id": "s-3", "classId": "c-1", "type": "announcement", "state": "published", "title": "Field trip Monday",
               "description": "Bring a lunch.", "created_at": "2026-09-03T15:00:00Z", "seen": false}"""))
        assertTrue("Field trip Monday" !in texts())
        val swipe = pull()
        val list = view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_streams_list)
        assertTrue("${list.adapter?.itemCount}", settleLongUntil { list.adapter?.itemCount == 3 })
        // The new post is the last row: scrolled into view, it is shown.
        list.scrollToPosition(2)
        assertTrue(texts().toString(), settleUntil { "Field trip Monday" in texts() })
        assertTrue(settleUntil { !swipe.isRefreshing })
    }

    @Test
    fun anAnnouncementShowsItsAttachments() {
        server.where("streams", "id" to "s-1").first().add("attachments", com.google.gson.JsonParser.parseString(
            """[{"id": "a-9", "fileName": "quiz-topics.pdf", "mimeType": "application/pdf", "url": "https://files.example.com/quiz-topics.pdf"}]"""))
        openAnnouncement("s-1")
        assertTrue(texts().toString(), settleLongUntil { "quiz-topics.pdf" in texts() })
        assertEquals(1, view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_announcement_attachments).adapter!!.itemCount)
    }

    @Test
    fun aPostsAttachmentsShowInItsRow() {
        server.where("streams", "id" to "s-1").first().add("attachments", com.google.gson.JsonParser.parseString(
            """[{"id": "a-9", "fileName": "quiz-topics.pdf", "mimeType": "application/pdf", "url": "https://files.example.com/quiz-topics.pdf"}]"""))
        startOnTheStream()
        val row = view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_streams_list).findViewHolderForAdapterPosition(0)!!.itemView
        val attachments = row.findViewById<com.branelor.attachments.expandable.list.ExpandableAttachmentList>(R.id.attachments_view)
        assertTrue(texts(row).toString(), settleUntil {
            attachments.measure(0, 0); attachments.layout(0, 0, 1000, 1000)
            "quiz-topics.pdf" in texts(attachments)
        })
    }

    @Test
    fun aStreamCountPushedForTheClassShowsTheNewPostsPillUntilThePostsAreSeenOrPulled() {
        startOnTheStream()
        assertTrue(settleUntil { server.badgeSubscriptions == 1 })
        assertTrue(!view<View>(R.id.badge_pill).isShown)
        server.collection("badge_counts").add(com.google.gson.JsonParser.parseString("""{"class_id": "c-1", "badge_type": "STREAMS", "count": 2}"""))
        server.pushBadges("STREAMS")
        assertTrue(settleUntil { view<View>(R.id.badge_pill).isShown })
        assertEquals("2 posts", view<TextView>(R.id.badge_pill).text.toString())
        // The posts shown are reported seen (every 3 s): the class's count is cleared, and the pill hides.
        val count = { server.where("badge_counts", "class_id" to "c-1", "badge_type" to "STREAMS").single().get("count").asInt }
        assertTrue(settleLongUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); count() == 0 && !view<View>(R.id.badge_pill).isShown })
        // A report already sent (the rows bound again) clears the count once more: it lands before the new post.
        settle(40)
        // A new post: its pill, until the stream is pulled.
        server.addPost(com.google.gson.JsonParser.parseString("""{"id": "s-3", "classId": "c-1", "type": "announcement", "state": "published",
            "title": "Field trip Monday", "description": "Bring a lunch.", "created_at": "2026-09-03T15:00:00Z", "seen": false}""").asJsonObject)
        assertTrue(settleUntil { view<TextView>(R.id.badge_pill).let { it.isShown && it.text.toString() == "1 post" } })
        pull()
        assertTrue(settleLongUntil { count() == 0 && !view<View>(R.id.badge_pill).isShown })
    }

    @Test
    fun anOpenedAnnouncementIsMarkedSeenOnTheServer() {
        // The stream's own report waits 3 s of the paused clock, which this test never lets pass.
        openAnnouncement("s-1")
        assertTrue(settleLongUntil { "Sam | Math 5" in texts() })
        assertTrue(settleLongUntil { seen("s-1") })
    }

    @Test
    fun anOpenedAnnouncementIsTranslatedFromItsMenuAndBack() {
        val locale = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale("es", "ES"))
        try {
            openAnnouncement("s-1")
            assertTrue(settleLongUntil { "Sam | Math 5" in texts() })
            val toolbar = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.last()
                .requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
            val content = { view<TextView>(R.id.tv_announcement_content).text.toString().trim() }
            // It opens as written: the menu offers the translation.
            assertTrue(toolbar.menu.findItem(R.id.translate).isVisible && !toolbar.menu.findItem(R.id.show_original).isVisible)
            toolbar.menu.performIdentifierAction(R.id.translate, 0)
            assertTrue(content(), settleUntil { content() == "Examen del capítulo 3 este viernes." })
            assertTrue(toolbar.menu.findItem(R.id.show_original).isVisible)
            toolbar.menu.performIdentifierAction(R.id.show_original, 0)
            assertTrue(settleUntil { content() == "Chapter 3 quiz this Friday." })
        } finally {
            java.util.Locale.setDefault(locale)
        }
    }

    @Test
    fun anAssignmentRowShowsItsDueDateAndALinkedOneTheGoogleClassroomLabel() {
        server.where("streams", "id" to "s-2").first().addProperty("classroom_link", "https://classroom.google.com/c/77/a/2")
        startOnTheStream()
        val row = view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_streams_list).findViewHolderForAdapterPosition(1)!!.itemView
        val due = row.findViewById<TextView>(R.id.tv_due_date).text.toString()
        assertTrue(due, due.startsWith("Due ") && " at " in due)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_google_classroom).visibility)
        assertEquals(activity.getString(R.string.google_classroom), row.findViewById<TextView>(R.id.tv_google_classroom).text.toString())
    }
}
