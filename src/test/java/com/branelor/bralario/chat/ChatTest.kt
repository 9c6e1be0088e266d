package com.branelor.bralario.chat

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

// Chat from the class's messages tab of the started app, signed in as the seeded parent.
class ChatTest : AppTest() {

    private fun openMessages() {
        openClassTab("Messages", R.id.messagesFragment)
        assertTrue(settleUntil { rows(R.id.messagesRecyclerView) > 0 })
    }

    private fun openThread() {
        openMessages()
        view<RecyclerView>(R.id.messagesRecyclerView).getChildAt(0).performClick()
        assertTrue(settleUntil { destination == R.id.messagesThreadFragment && rows(R.id.messageThreadRecyclerView) > 0 })
    }

    private fun messageRow(text: String): View? {
        val list = view<RecyclerView>(R.id.messageThreadRecyclerView)
        // The row of a listed message is brought on screen first (a row with an attachment is tall).
        (list.adapter as? androidx.paging.PagingDataAdapter<*, *>)?.snapshot()?.indexOfFirst { (it as? com.branelor.chat.ui.models.MessageUI)?.content == text }
            ?.takeIf { it >= 0 }?.let(list::scrollToPosition)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
            listOf(R.id.messageText, R.id.contentText).any { row.findViewById<TextView>(it)?.text?.toString() == text }
        }
    }

    private fun rows(id: Int) = activity.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0

    /** The views of [type] in [v] and its children that are shown. */
    private fun shown(v: View, type: Class<*>): List<View> = when {
        type.isInstance(v) -> listOf(v).filter { it.isShown }
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun aFilledThreadsListShowsNeitherItsEmptyStateNorItsProgress() {
        openMessages()
        assertTrue(settleUntil { listOf(R.id.tvNoMessages, R.id.tvCreateMessage, R.id.wlpProgressList).none { view<View>(it).isShown } })
    }

    @Test
    fun aClassWithNoThreadShowsTheListsEmptyState() {
        // The second guardian's class, Reading 2, has no thread yet.
        openClassTab("Messages", R.id.messagesFragment, "ortiz@example.com")
        val shown = { id: Int -> activity.findViewById<View>(id)?.isShown == true }
        assertTrue(settleUntil { shown(R.id.tvNoMessages) && shown(R.id.tvCreateMessage) && activity.findViewById<View>(R.id.wlpProgressList)?.isShown == false })
        assertEquals(activity.getString(R.string.no_messages_yet), view<TextView>(R.id.tvNoMessages).text.toString())
    }

    @Test
    fun messagesInTheSectionsMenuOpenTheClasssThreads() {
        openSectionsMenu()
        tap(R.id.messages_button)
        assertTrue(settleUntil { destination == R.id.messagesFragment && rows(R.id.messagesRecyclerView) > 0 })
        row(R.id.messagesRecyclerView, "Math 5 class")
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun theClassThreadsAreListedWithTheirLastMessageAndUnreadMark() {
        openMessages()
        val row = view<RecyclerView>(R.id.messagesRecyclerView).getChildAt(0)
        assertEquals("Math 5 class", text(row, R.id.titleView))
        assertEquals("Welcome to Math 5!", text(row, R.id.lastMessageView))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tvUnreadMessages).visibility)
        assertEquals("Math 5", view<TextView>(R.id.wardHeaderTextView).text.toString())
    }

    @Test
    fun aThreadOpensFromTheListWithItsMessagesAndSenders() {
        openThread()
        assertTrue(settleUntil { messageRow("Welcome to Math 5!")?.let { text(it, R.id.senderName) } == "John Smith" })
    }

    @Test
    fun aTypedMessageIsSentToTheThread() {
        openThread()
        // The thread shows one message box: the one that sends.
        assertEquals(1, shown(activity.window.decorView, com.branelor.chat.ui.senderbox.SenderCenterBox::class.java).size)
        val box = view<View>(R.id.messageInput)
        box.findViewById<android.widget.EditText>(R.id.messageEditText).setText("Thanks, see you Monday")
        box.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        assertTrue(settleUntil { server.where("messages", "chatThreadId" to "th-1").any { it.get("content")?.asString == "Thanks, see you Monday" } })
        // A tap on the sent message reveals its time: today's.
        val today = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(java.util.Date())
        assertTrue(settleUntil { messageRow("Thanks, see you Monday")?.let { it.findViewById<View>(R.id.card).performClick(); text(it, R.id.timestamp).startsWith(today) } == true })
    }

    private fun openThreadInfo() {
        openThread()
        assertTrue(view<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.moreItem, 0))
        assertTrue(settleUntil { destination == R.id.messagesThreadInfoFragment && activity.findViewById<TextView>(R.id.textParticipants)?.text?.isNotEmpty() == true })
    }

    @Test
    fun theThreadInfoShowsTheChatTypeAndTheOtherParticipants() {
        openThreadInfo()
        assertEquals(activity.getString(R.string.thread_participants, 1), view<TextView>(R.id.textParticipants).text.toString())
        assertEquals(activity.getString(R.string.single_chat), view<TextView>(R.id.textChatType).text.toString())
        assertEquals("Math 5 class", view<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        // The other participant is listed with the role.
        assertEquals(activity.getString(R.string.staff_type), text(row(R.id.rvMembers, "John Smith"), R.id.roleText))
    }

    @Test
    fun theThreadsAttachmentsOpenFromTheThreadInfo() {
        openThreadInfo()
        tap(R.id.addButton)
        assertTrue(settleUntil { destination == R.id.messagesThreadAttachmentsFragment })
        val screen = { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment>().lastOrNull() }
        val attachments = { screen()?.attachmentsAdapter?.currentList.orEmpty() }
        assertTrue(settleUntil { attachments().any { it.fileName == "syllabus.pdf" } })
        // A tap on a file opens it in the attachment viewer.
        val list = screen()!!.requireView().findViewById<RecyclerView>(R.id.attachmentsRecycler).apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        (0 until list.childCount).map(list::getChildAt).first { text(it, R.id.attachmentName) == "syllabus.pdf" }.performClick()
        // The viewer shows the file: its name in the toolbar, its url in the web view.
        val viewer = { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<com.branelor.attachments.AttachmentViewerFragment>().lastOrNull()?.view }
        assertTrue(settleUntil { destination == R.id.attachmentViewerFragment && viewer() != null })
        assertTrue(settleUntil { viewer()!!.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title == "syllabus.pdf" })
        assertEquals("https://files.example.com/syllabus.pdf", org.robolectric.Shadows.shadowOf(viewer()!!.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun aBlankMessageIsNotSent() {
        openThread()
        val before = server.where("messages").size
        val box = view<View>(R.id.messageInput)
        box.findViewById<android.widget.EditText>(R.id.messageEditText).setText("   ")
        box.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        settle()
        assertEquals(before, server.where("messages").size)
        assertEquals(null, messageRow("   "))
    }

    @Test
    fun aMessageAnotherMemberSendsAppearsInTheOpenThreadWithoutReloading() {
        openThread()
        // The open thread subscribes to its channels over the chat socket.
        assertTrue(settleUntil { server.chatSubscriptions.any { ("th-1" to 1) in it.third } })
        settleThreadPages()
        val token = server.sessionFor("new.parent@example.com").get("access_token").asString
        val body = "{\"content\":\"See you at the fair\",\"deliveryId\":\"5f1e2d3c4b5a69788796a5b4\"}"
        val sent = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.url + "v1/chat_threads/th-1/messages")
            .header("Authorization", "Bearer $token").post(body.toRequestBody("application/json".toMediaType())).build()).execute()
        assertEquals(201, sent.code)
        assertTrue(settleUntil { messageRow("See you at the fair") != null })
    }

    /** Posts [content] to [thread] (th-1) as the other parent of the seed, through the stub; returns the message's ids. */
    private fun sendAsOtherParent(content: String, thread: String = "th-1", attachmentIds: List<String> = emptyList()): List<String> {
        val token = server.sessionFor("new.parent@example.com").get("access_token").asString
        val files = attachmentIds.joinToString(",") { "\"$it\"" }
        val body = "{\"content\":\"$content\",\"deliveryId\":\"6a2f3e4d5c6b7a8998a7b6c5\",\"attachmentIds\":[$files]}"
        val sent = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.url + "v1/chat_threads/$thread/messages")
            .header("Authorization", "Bearer $token").post(body.toRequestBody("application/json".toMediaType())).build()).execute()
        assertEquals(201, sent.code)
        val message = com.google.gson.JsonParser.parseString(sent.body!!.string()).asJsonObject
        return listOf(message.get("id").asString, message.get("deliveryId").asString)
    }

    @Test
    fun aMessageAnotherMemberSendsUpdatesTheThreadsListLiveAndMovesItsThreadUp() {
        openMessages()
        val titles = { (0 until rows(R.id.messagesRecyclerView)).mapNotNull { view<RecyclerView>(R.id.messagesRecyclerView).getChildAt(it)?.let { row -> text(row, R.id.titleView) } } }
        assertTrue(settleUntil { titles() == listOf("Math 5 class", "Field trip helpers") })
        // The list subscribes to its class's channels over the chat socket.
        assertTrue(settleUntil { server.chatSubscriptions.any { ("c-1" to 1) in it.third } })
        sendAsOtherParent("Bring your calculators", thread = "th-2")
        assertTrue(settleUntil {
            view<RecyclerView>(R.id.messagesRecyclerView).getChildAt(0)?.let { text(it, R.id.lastMessageView) } == "Bring your calculators"
        })
        assertEquals(listOf("Field trip helpers", "Math 5 class"), titles())
    }

    @Test
    fun aFailedRefreshKeepsTheThreadsMessages() {
        openThread()
        settleThreadPages()
        assertTrue(settleUntil { messageRow("Welcome to Math 5!") != null })
        // The stub answers the next page of messages with an error.
        server.whileMessagesPage = { error("the chat host is down") }
        threadScreen().messagesThreadAdapter.refresh()
        assertTrue(settleUntil { server.whileMessagesPage == null })
        settleThreadPages()
        assertTrue(messageRow("Welcome to Math 5!") != null)
    }

    /** Opens the options sheet of the message [text] of the open thread; returns the sheet's view. */
    private fun openOptions(text: String): View {
        settleThreadPages()
        assertTrue(settleUntil { messageRow(text) != null })
        val row = messageRow(text)!!
        if (row.findViewById<View>(R.id.optionsButton) != null) {
            // A received message: its options button shows the options, which open the sheet.
            row.findViewById<View>(R.id.optionsButton).performClick()
            assertEquals(View.VISIBLE, row.findViewById<View>(R.id.b_options).visibility)
            assertTrue(row.findViewById<TextView>(R.id.timestamp).text.isNotBlank())
            row.findViewById<View>(R.id.b_options).performClick()
        } else {
            row.findViewById<View>(R.id.card).performClick()
            row.findViewById<View>(R.id.bInfo).performClick()
        }
        val sheet = { threadScreen().childFragmentManager.fragments.filterIsInstance<com.branelor.chat.ui.MessageOptionsBottomSheetDialog>().firstOrNull()?.view }
        assertTrue(settleUntil { sheet() != null })
        return sheet()!!
    }

    @Test
    fun theUsersOwnFlagIsRemovedFromTheMessagesOptions() {
        openThread()
        val sheet = openOptions("Bring snacks for everyone")
        // The parent flagged this message: the sheet offers removing the flag, not a new report.
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.btnRemoveFlag).visibility)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.btnReportMessage).visibility)
        sheet.findViewById<View>(R.id.btnRemoveFlag).performClick()
        val confirm = { threadScreen().childFragmentManager.fragments.filterIsInstance<com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog>().firstOrNull()?.view }
        assertTrue(settleUntil { confirm() != null })
        confirm()!!.findViewById<View>(R.id.confirmButton).performClick()
        assertTrue(settleUntil { server.where("messages", "id" to "m-00").first().get("isFlagged").asBoolean.not() })
        // Once the flag is removed the sheet closes.
        assertTrue(settleUntil { confirm() == null })
    }

    @Test
    fun aMessageArrivingWhileTheThreadRefreshesStaysShown() {
        openThread()
        assertTrue(settleUntil { server.chatSubscriptions.any { ("th-1" to 1) in it.third } })
        settleThreadPages()
        val repository = threadScreen().threadViewModel.chatRepository
        // The other parent's message arrives after the refreshed page is read and is stored before the page is answered.
        server.whileMessagesPage = {
            val ids = sendAsOtherParent("Quiz moved to Friday")
            kotlinx.coroutines.runBlocking {
                kotlinx.coroutines.withTimeoutOrNull(5000) {
                    while (ids.none { runCatching { repository.getMessage(it) }.isSuccess }) kotlinx.coroutines.delay(20)
                }
            }
        }
        threadScreen().messagesThreadAdapter.refresh()
        assertTrue(settleUntil { server.whileMessagesPage == null })
        settleThreadPages()
        assertTrue(settleUntil { messageRow("Quiz moved to Friday") != null })
    }

    private fun threadScreen() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
        .filterIsInstance<com.branelor.chat.ui.MessagesThreadFragment>().last()

    /** A refresh of the thread's pages clears its stored messages first: waits until none runs. */
    private fun settleThreadPages() {
        var pages: androidx.paging.CombinedLoadStates? = null
        val screen = threadScreen()
        screen.viewLifecycleOwner.lifecycleScope.launch { screen.messagesThreadAdapter.loadStateFlow.collect { pages = it } }
        assertTrue(settleUntil { pages.let { it?.source?.refresh is LoadState.NotLoading && it?.mediator?.refresh !is LoadState.Loading } })
    }

    @Test
    fun aReceivedMessageIsReportedWithTheReasonChosenFromItsOptions() {
        openThread()
        openOptions("Welcome to Math 5!").findViewById<View>(R.id.btnReportMessage).performClick()
        assertTrue(settleUntil { destination == R.id.reportMessageFragment && activity.findViewById<View>(R.id.submitButton) != null })
        // No reason chosen yet: the report cannot be submitted.
        assertEquals(false, view<View>(R.id.submitButton).isEnabled)
        view<android.widget.RadioButton>(R.id.rb_bullyng).performClick()
        assertEquals(true, view<View>(R.id.submitButton).isEnabled)
        tap(R.id.submitButton)
        val flag = { server.where("messages", "id" to "m-1").first().getAsJsonObject("flagDetails") }
        assertTrue(settleUntil { flag()?.get("reasonType")?.asString == "REASON_TYPE_BULLYING" })
        // The thread shows again in place of the form: Back leaves it for the threads list.
        assertTrue(settleUntil { destination == R.id.messagesThreadFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue("$destination", settleUntil { destination == R.id.messagesFragment })
    }

    @Test
    fun aPushedThreadThatCannotBeFetchedOpensAndTheAppGoesOn() {
        storeSession()
        // A thread the server does not know, and a push that names no thread, each tapped with the app closed.
        for ((content, id) in listOf("{\"class_id\":\"c-1\",\"chat_thread_id\":\"th-gone\"}" to "th-gone", "{\"class_id\":\"c-1\"}" to "")) {
            val posted = push("title" to "Gone $id", "content_type" to "chat_message", "content" to content)
            activity = org.robolectric.Robolectric.buildActivity(com.branelor.app.main.activity.MainActivity::class.java,
                org.robolectric.Shadows.shadowOf(posted.contentIntent).savedIntent).setup().get()
            // The failed lookup ends in its error and the screen goes on to ask for the thread's messages.
            assertTrue(settleUntil { destination == R.id.messagesThreadFragment && server.taken.any { it.startsWith("GET /v1/chat_threads/$id/messages") } })
            activity.finish()
        }
    }

    /** Attaches [file] in the open thread through the attachments sheet's files source; the sheet hands it on as it closes. */
    private fun attach(file: java.io.File) {
        view<View>(R.id.btnaddAttachment).performClick()
        val sheet = { threadScreen().parentFragmentManager.findFragmentByTag("AttachmentsBottomSheetDialog") as? com.branelor.attachments.AttachmentsBottomSheetDialog }
        assertTrue(settleUntil { sheet()?.view != null })
        sheet()!!.binding.attachButton.performClick()
        sheet()!!.requireView().findViewById<View>(R.id.attach_files).performClick()
        val shadow = org.robolectric.Shadows.shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        assertTrue(settleUntil { sheet()!!.viewModel.addedAttachments.value?.fileName == file.name })
        sheet()!!.binding.cancelButton.performClick()
    }

    /** Whether the thread's message [content] reached the server with the file [name]. */
    private fun sentWith(content: String, name: String) = server.where("messages", "chatThreadId" to "th-1").any { m ->
        m.get("content")?.asString == content && m.getAsJsonArray("attachments")?.any { it.asJsonObject.get("fileName")?.asString == name } == true
    }

    @Test
    fun aPictureAttachedToAMessageIsSentWithIt() {
        openThread()
        settleThreadPages()
        val photo = java.io.File(application.cacheDir, "garden.jpg")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        attach(photo)
        val box = view<View>(R.id.messageInput)
        box.findViewById<android.widget.EditText>(R.id.messageEditText).setText("Our garden")
        box.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        assertTrue(settleUntil { sentWith("Our garden", "garden.jpg") })
        // The thread shows the sent message with its picture, loaded as a received one is: drawn, its shade and spinner gone.
        val picture = { messageRow("Our garden")?.findViewById<RecyclerView>(R.id.rvAttachments)?.takeIf { it.childCount == 1 }?.getChildAt(0) }
        assertTrue(settleUntil { picture()?.findViewById<android.widget.ImageView>(R.id.image)?.drawable != null })
        assertTrue(settleUntil { listOf(R.id.overlay, R.id.progress).none { picture()!!.findViewById<View>(it).visibility == View.VISIBLE } })
    }

    @Test
    fun aFileAttachedToAMessageIsListedInTheBoxUntilItIsSent() {
        openThread()
        settleThreadPages()
        attach(java.io.File(application.cacheDir, "reading-list.pdf").apply { writeText("%PDF-1.4 reading list") })
        // The box lists the file by its name, with its remove button; send shows though no text is typed.
        row(R.id.rvDocumentsAttachments, "reading-list.pdf").findViewById<View>(R.id.removeButton)
        val send = view<View>(R.id.messageInput).findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
        assertTrue(send.isShown)
        send.performClick()
        assertTrue(settleUntil { sentWith("", "reading-list.pdf") })
        // Sent, the box is empty again: no file listed, no send icon.
        assertTrue(settleUntil { !view<View>(R.id.rvDocumentsAttachments).isShown && !send.isShown })
    }

    @Test
    fun aMessageCanBeReportedAsTheDistrictAllowsWhileTheStartUpDataStillLoads() {
        // The client's subscriptions are slow to come: the start-up data waits for them.
        val late = java.util.concurrent.CountDownLatch(1)
        server.beforeAnswer["/api/v1/clients/-1/subscriptions"] = { late.await(60, java.util.concurrent.TimeUnit.SECONDS) }
        try {
            openThread()
            assertEquals(View.VISIBLE, openOptions("Welcome to Math 5!").findViewById<View>(R.id.btnReportMessage).visibility)
        } finally {
            late.countDown()
        }
    }

    @Test
    fun aSentMessagesDetailsOpenFromItsOptionsWithTheSeenMarker() {
        openThread()
        settleThreadPages()
        assertTrue(settleUntil { messageRow("Our syllabus") != null })
        messageRow("Our syllabus")!!.findViewById<View>(R.id.card).performClick()
        assertTrue(settleUntil { messageRow("Our syllabus")!!.findViewById<View>(R.id.messageMarker).visibility == View.VISIBLE })
        openOptions("Our syllabus").findViewById<View>(R.id.btnMessageDetails).performClick()
        assertTrue(settleUntil { destination == R.id.messageDetailsFragment && activity.findViewById<TextView>(R.id.messageBody) != null })
        // A message with attachments is named by its first file.
        assertEquals("syllabus.pdf", view<TextView>(R.id.messageBody).text.toString())
    }

    @Test
    fun aReceivedMessageIsTranslatedFromItsOptions() {
        openThread()
        openOptions("Welcome to Math 5!").findViewById<View>(R.id.btnTranslate).performClick()
        assertTrue(settleUntil { messageRow("¡Bienvenidos a Matemáticas 5!") != null })
    }

    @Test
    fun aMessageIsCopiedFromItsOptions() {
        openThread()
        openOptions("Welcome to Math 5!").findViewById<View>(R.id.btnCopyMessage).performClick()
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        assertTrue(settleUntil { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "Welcome to Math 5!" })
    }

    /** Sends [content] in the open thread while the stub refuses it; taps the failed row and returns its sheet. */
    private fun failedMessageSheet(content: String): View {
        openThread()
        settleThreadPages()
        // The stub answers the next post of a message with an error.
        server.beforeMessagePost = { error("the chat host is down") }
        val box = view<View>(R.id.messageInput)
        box.findViewById<android.widget.EditText>(R.id.messageEditText).setText(content)
        box.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val failed = activity.getString(R.string.tap_to_send_again_label)
        assertTrue(settleUntil { messageRow(content)?.let { text(it, R.id.statusText) } == failed })
        messageRow(content)!!.findViewById<View>(R.id.card).performClick()
        val sheet = { threadScreen().childFragmentManager.fragments.filterIsInstance<com.branelor.chat.ui.MessageFailedBottomSheetDialog>().firstOrNull()?.view }
        assertTrue(settleUntil { sheet() != null })
        return sheet()!!
    }

    @Test
    fun aMessageThatFailsShowsAsFailedAndIsSentAgainFromItsSheet() {
        val sheet = failedMessageSheet("Is the test on Monday?")
        assertTrue(server.where("messages").none { it.get("content")?.asString == "Is the test on Monday?" })
        sheet.findViewById<View>(R.id.cv_resend).performClick()
        assertTrue(settleUntil { server.where("messages", "chatThreadId" to "th-1").any { it.get("content")?.asString == "Is the test on Monday?" } })
    }

    @Test
    fun aMessageThatFailsIsDeletedFromItsSheet() {
        failedMessageSheet("Is lunch included?").findViewById<View>(R.id.cv_delete).performClick()
        assertTrue(settleUntil { messageRow("Is lunch included?") == null })
        assertTrue(server.where("messages").none { it.get("content")?.asString == "Is lunch included?" })
    }

    @Test
    fun olderMessagesPageInWhenTheThreadIsScrolledBack() {
        // Forty older messages before the seeded ones: the newest page holds thirty.
        val older = (1..40).map { n ->
            com.google.gson.JsonParser.parseString("""{"id": "m-old-$n", "chatThreadId": "th-1", "content": "Note $n",
                "createdAt": "2026-08-01T10:${"%02d".format(n)}:00Z", "messageType": "MESSAGE_TYPE_TEXT", "isFlagged": false,
                "createdBy": {"userId": "t-1", "firstName": "John", "lastName": "Smith"}}""")
        }
        val messages = server.collection("messages")
        val seeded = messages.toList()
        while (messages.size() > 0) messages.remove(0)
        older.forEach(messages::add)
        seeded.forEach(messages::add)
        openThread()
        settleThreadPages()
        val list = view<RecyclerView>(R.id.messageThreadRecyclerView)
        assertTrue(settleUntil { rows(R.id.messageThreadRecyclerView) >= 30 })
        // The oldest message is on the second page, fetched once the list is scrolled back to its end.
        assertTrue(settleUntil { list.scrollToPosition(rows(R.id.messageThreadRecyclerView) - 1); messageRow("Note 1") != null })
    }

    @Test
    fun aNewMessageToAChosenTeacherStartsTheirThread() {
        openMessages()
        tap(R.id.newMessageButton)
        assertTrue(settleUntil { destination == R.id.messagesThreadFragment })
        // The class's attendees are offered as recipients; the search narrows them by name.
        row(R.id.membersList, "John Smith")
        view<androidx.appcompat.widget.SearchView>(R.id.searchViewContacts).setQuery("Lop", true)
        assertTrue(settleUntil { rows(R.id.membersList) == 1 })
        row(R.id.membersList, "Maria Lopez").performClick()
        assertTrue(settleUntil { viewTexts(view(R.id.chipGroup)) == listOf("Maria Lopez") })
        // The class has no thread of the parent with her alone: the first message creates it.
        assertTrue(settleUntil { threadScreen().threadViewModel.isDraftMode.value })
        val box = view<View>(R.id.messageInput)
        box.findViewById<android.widget.EditText>(R.id.messageEditText).setText("May we talk on Friday?")
        box.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val created = { server.where("chat_threads", "classId" to "c-1").firstOrNull { t -> t.getAsJsonArray("participants").map { it.asJsonObject.get("userId").asString }.toSet() == setOf("t-2", "u-parent-1") } }
        // The message is sent half a second after the thread is created (the looper's clock moves on).
        assertTrue(settleUntil {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            created()?.let { t -> server.where("messages", "chatThreadId" to t.get("id").asString).any { it.get("content")?.asString == "May we talk on Friday?" } } == true
        })
        // The screen leaves the recipients for the new thread's messages.
        assertTrue(settleUntil { messageRow("May we talk on Friday?") != null && !view<View>(R.id.searchViewContacts).isShown })
        assertTrue(settleUntil { !view<View>(R.id.membersList).isShown && view<View>(R.id.messageThreadRecyclerView).isShown })
        // Back in the threads list, the new thread is listed with its message, titled with its participant.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { destination == R.id.messagesFragment })
        assertEquals("Maria Lopez", text(row(R.id.messagesRecyclerView, "May we talk on Friday?"), R.id.titleView))
    }

    @Test
    fun aNewMessageInAnotherClassOffersThatClasssAttendees() {
        openClassTab("Messages", R.id.messagesFragment, "ortiz@example.com")
        assertTrue(settleUntil { activity.findViewById<View>(R.id.newMessageButton)?.isShown == true })
        tap(R.id.newMessageButton)
        assertTrue(settleUntil { destination == R.id.messagesThreadFragment })
        // The request names the selected class (Reading 2), whose teacher is not Math 5's.
        row(R.id.membersList, "Ruth Lane")
        assertTrue(viewTexts(view(R.id.membersList)).none { "John Smith" in it })
    }

    @Test
    fun aReceivedAttachmentIsReportedAndOpenedFromItsOptions() {
        openThread()
        settleThreadPages()
        assertTrue(settleUntil { messageRow("Field trip form") != null })
        /** The options sheet of the message's attachment: a tap on its row shows the options button. */
        fun options(): View {
            val file = { messageRow("Field trip form")?.findViewById<RecyclerView>(R.id.rvAttachments)?.getChildAt(0) }
            assertTrue(settleUntil { file() != null })
            file()!!.findViewById<View>(R.id.container).performClick()
            file()!!.findViewById<View>(R.id.b_options).performClick()
            val sheet = { threadScreen().childFragmentManager.fragments.filterIsInstance<com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog>().firstOrNull()?.view }
            assertTrue(settleUntil { sheet() != null })
            return sheet()!!
        }
        options().findViewById<View>(R.id.btnReportAttachment).performClick()
        assertTrue(settleUntil { server.where("messages", "id" to "m-01").first().get("isFlagged").asBoolean })
        settle()
        // Share opens the file in the attachment viewer.
        options().findViewById<View>(R.id.btnShareAttachment).performClick()
        assertTrue(settleUntil { destination == R.id.attachmentViewerFragment && activity.findViewById<View>(R.id.messageThreadRecyclerView) == null })
        // Back leaves the viewer for the thread, which stays (the option is not taken again).
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { destination == R.id.messagesThreadFragment && activity.findViewById<View>(R.id.messageThreadRecyclerView) != null })
        settle()
        assertEquals(R.id.messagesThreadFragment, destination)
    }

    /** The texts of the open thread's rows on the device's screen, as the list lays them out there (not scrolled). */
    private fun threadOnScreen(): List<String> {
        val list = view<RecyclerView>(R.id.messageThreadRecyclerView)
        val screen = activity.resources.displayMetrics
        list.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, screen.widthPixels, screen.heightPixels)
        return (0 until list.childCount).flatMap { viewTexts(list.getChildAt(it)) }
    }

    @Test
    fun aReceivedPictureShowsWithoutItsLoadingShadeAndAMessageSentBelowItShows() {
        openThread()
        assertTrue(settleUntil { server.chatSubscriptions.any { ("th-1" to 1) in it.third } })
        settleThreadPages()
        // The other parent's picture is the newest message; the thread's rows fill more than the screen once it is loaded.
        server.collection("attachments").add(com.google.gson.JsonObject().apply {
            addProperty("id", "a-9"); addProperty("section", "chat_threads"); addProperty("file_name", "bus-map.png"); addProperty("mime_type", "image/png")
            addProperty("url", server.url + "files/bus-map.png"); addProperty("bytes", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=")
        })
        sendAsOtherParent("The bus map", attachmentIds = listOf("a-9"))
        val list = view<RecyclerView>(R.id.messageThreadRecyclerView)
        val picture = { (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<android.widget.ImageView>(R.id.image)?.takeIf { it.drawable != null }?.parent as? View } }
        assertTrue(settleUntil { threadOnScreen(); picture() != null })
        // Once loaded, the picture shows without its loading shade and spinner.
        assertTrue(settleUntil { picture()?.let { row -> listOf(R.id.overlay, R.id.progress).none { row.findViewById<View>(it).visibility == View.VISIBLE } } == true })
        val box = view<View>(R.id.messageInput)
        box.findViewById<android.widget.EditText>(R.id.messageEditText).setText("Thanks for the map")
        box.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        // The sent message shows below the picture with no swipe.
        assertTrue(settleUntil { "Thanks for the map" in threadOnScreen() })
    }

    @Test
    fun theChatSocketReconnectsAfterTheServerReportsItBrokenAndMessagesArriveAgain() {
        openThread()
        assertTrue(settleUntil { server.chatSubscriptions.any { ("th-1" to 1) in it.third } })
        settleThreadPages()
        val before = server.chatSubscriptions.filter { ("th-1" to 1) in it.third }.map { it.first }
        // A last keep-alive, then the server reports the connection broken: with no new keep-alive
        // the app closes the socket, opens a new one and subscribes again.
        server.pushChat(com.google.gson.JsonObject().apply { addProperty("type", "ka") })
        settle()
        server.pushChat(com.google.gson.JsonObject().apply { addProperty("type", "connection_error") })
        assertTrue(settleUntil { server.chatSubscriptions.any { ("th-1" to 1) in it.third && it.first !in before } })
        sendAsOtherParent("The bus leaves at eight")
        assertTrue(settleUntil { messageRow("The bus leaves at eight") != null })
    }

    @Test
    fun anOpenedThreadAndTheMessagesArrivingInItAreMarkedRead() {
        openThread()
        // Its newest page is asked for with UPDATE_LAST_MESSAGE_READ_AT: the unread message is read.
        assertTrue(settleUntil { server.where("messages", "id" to "m-1").first().get("unread").asBoolean.not() })
        assertTrue(settleUntil { server.chatSubscriptions.any { ("th-1" to 1) in it.third } })
        settleThreadPages()
        // A message that arrives while the thread is open is marked read (POST v1/messages/mark_as_read).
        val id = sendAsOtherParent("Thanks everyone").first()
        assertTrue(settleUntil { server.where("messages", "id" to id).first().get("readBy")?.asString == "u-parent-1" })
        // One whose mark_as_read loses its connection shows and stays unread; the app goes on.
        server.beforeMessagePost = { server.offline = true }
        val unread = sendAsOtherParent("See you Monday").first()
        assertTrue(settleUntil { messageRow("See you Monday") != null && server.taken.any { it.startsWith("POST /v1/messages/mark_as_read (no network)") } })
        settle()
        assertEquals(null, server.where("messages", "id" to unread).first().get("readBy"))
    }

    @Test
    fun theTranslateSwitchIsSavedForTheUserAndShownWhenTheThreadInfoOpensAgain() {
        openThread()
        val me = { server.where("chat_threads", "id" to "th-1").first().getAsJsonArray("participants")
            .map { it.asJsonObject }.first { it.get("userId").asString == "u-parent-1" } }
        val switch = { activity.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switchTranslate) }
        assertTrue(view<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.moreItem, 0))
        assertTrue(settleUntil { destination == R.id.messagesThreadInfoFragment && switch()?.isShown == true })
        assertEquals(activity.getString(R.string.translate_with_google), switch()!!.text.toString())
        switch()!!.performClick()
        assertTrue(settleUntil { me().get("translateMessages")?.asBoolean == true })
        activity.navController.navigateUp()
        val more = { activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.moreItem) }
        assertTrue(settleUntil { destination == R.id.messagesThreadFragment && more() != null })
        assertTrue(view<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.moreItem, 0))
        assertTrue(settleUntil { destination == R.id.messagesThreadInfoFragment && switch()?.isChecked == true })
    }

    @Test
    fun aVoiceMemoIsRecordedAndSentAsAnAudioAttachment() {
        openMessages()
        view<RecyclerView>(R.id.messagesRecyclerView).getChildAt(0).performClick()
        assertTrue(settleUntil { destination == R.id.messagesThreadFragment && rows(R.id.messageThreadRecyclerView) > 0 })
        settleThreadPages()
        org.robolectric.Shadows.shadowOf(application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        // Robolectric's media player knows no file's length until told one: the recording plays a second.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0) }
        // A tap on the microphone at the end of the message field opens the recorder.
        val field = view<View>(R.id.messageInput).findViewById<android.widget.EditText>(R.id.messageEditText)
        val x = field.width - 1f
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            field.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, x, 1f, 0))
        }
        val sheet = { threadScreen().childFragmentManager.fragments.filterIsInstance<com.branelor.chat.ui.RecordAudioMessageFragment>().firstOrNull()?.view }
        assertTrue(settleUntil { sheet() != null })
        val record = sheet()!!.findViewById<android.widget.ToggleButton>(R.id.record_toggle)
        record.isChecked = true
        val recorder = { threadScreen().childFragmentManager.fragments.filterIsInstance<com.branelor.chat.ui.RecordAudioMessageFragment>().first() }
        assertTrue(settleUntil { recorder().getViewModel().getIS_RECORDING().value == true && java.io.File(recorder().audioPath).length() > 0 })
        record.isChecked = false
        assertTrue(settleUntil { recorder().getViewModel().recordingFile.value != null })
        sheet()!!.findViewById<View>(R.id.send_button).performClick()
        // The recording is uploaded as a chat attachment and waits in the sender box; send posts it.
        assertTrue(settleUntil { server.where("attachments", "section" to "chat_threads").any { it.get("file_name").asString.endsWith(".wav") && it.has("bytes") } })
        val box = view<View>(R.id.messageInput)
        val send = box.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
        assertTrue(settleUntil { send.isShown })
        send.performClick()
        assertTrue(settleUntil {
            server.where("messages", "chatThreadId" to "th-1").any { m ->
                m.getAsJsonArray("attachments")?.any { it.asJsonObject.get("mimeType")?.asString == "audio/wav" } == true
            }
        })
    }

    @Test
    fun theThreadsMembersScreenListsTheParticipantsWithTheirRoles() {
        openThreadInfo()
        // Nothing in the app opens this screen yet: it is opened at its destination with the thread's id.
        activity.navController.navigate(R.id.messagesThreadMembersFragment, androidx.core.os.bundleOf("threadId" to "th-1"))
        val screen = { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<com.branelor.chat.ui.MessagesThreadMembersFragment>().lastOrNull()?.view }
        assertTrue(settleUntil { destination == R.id.messagesThreadMembersFragment && screen() != null })
        val members = screen()!!.findViewById<RecyclerView>(R.id.rvMembers)
        assertTrue(settleUntil { members.measure(0, 0); members.layout(0, 0, 1000, 4000); members.childCount > 0 })
        val john = (0 until members.childCount).map(members::getChildAt).first { text(it, R.id.nameText) == "John Smith" }
        assertEquals(activity.getString(R.string.staff_type), text(john, R.id.roleText))
    }

    @Test
    fun aPictureInTheThreadIsDownloadedFromItsOptionsIntoTheChosenFile() {
        openThread()
        assertTrue(settleUntil { server.chatSubscriptions.any { ("th-1" to 1) in it.third } })
        settleThreadPages()
        // The other parent's picture, uploaded to the stub, comes with their message.
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="
        server.collection("attachments").add(com.google.gson.JsonObject().apply {
            addProperty("id", "a-9"); addProperty("section", "chat_threads"); addProperty("file_name", "bus-map.png")
            addProperty("mime_type", "image/png"); addProperty("url", server.url + "files/bus-map.png"); addProperty("bytes", png)
        })
        sendAsOtherParent("The bus map", attachmentIds = listOf("a-9"))
        val sheet = { threadScreen().childFragmentManager.fragments.filterIsInstance<com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog>().firstOrNull()?.view }
        /** Download from the picture sent with [text]: a tap on it shows its two options buttons; the second (b_options_sent) opens the sheet that offers the download only. */
        fun download(text: String) {
            val picture = { messageRow(text)?.findViewById<RecyclerView>(R.id.rvAttachments)?.getChildAt(0) }
            assertTrue(settleUntil { picture() != null })
            (picture()!!.getTag(R.id.dataBinding) as app.bralario.binding.MessageOptionsBinding).flaggedIcon.performClick()
            picture()!!.findViewById<View>(R.id.b_options_sent).performClick()
            assertTrue(settleUntil { sheet() != null })
            sheet()!!.findViewById<View>(R.id.btnDownloadAttachment).performClick()
        }
        download("The bus map")
        // The user names the file to save in the system's "save as" screen; the picture is written there.
        val shadow = org.robolectric.Shadows.shadowOf(activity)
        val save = { shadow.peekNextStartedActivityForResult() }
        assertTrue(settleUntil { save()?.intent?.action == android.content.Intent.ACTION_CREATE_DOCUMENT })
        assertEquals("bus-map.png", save()!!.intent.getStringExtra(android.content.Intent.EXTRA_TITLE))
        val file = java.io.File(application.cacheDir, "saved-bus-map.png")
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        val bytes = android.util.Base64.decode(png, android.util.Base64.DEFAULT)
        assertTrue(settleUntil { file.exists() && file.readBytes().contentEquals(bytes) })
        // Thread info and Back, then a save-as of another picture cancelled in the "save as" screen and
        // info and Back again: no file is fetched again and the saved picture stays as it was.
        server.collection("attachments").add(com.google.gson.JsonObject().apply {
            addProperty("id", "a-10"); addProperty("section", "chat_threads"); addProperty("file_name", "bus-stop.png"); addProperty("mime_type", "image/png")
            addProperty("url", server.url + "files/bus-stop.png"); addProperty("bytes", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC")
        })
        sendAsOtherParent("The bus stop", attachmentIds = listOf("a-10"))
        assertTrue(settleUntil { messageRow("The bus stop") != null && server.taken.any { it.startsWith("GET /files/bus-stop.png") } })
        repeat(2) { round ->
            if (round == 1) {
                download("The bus stop")
                assertTrue(settleUntil { save()?.intent?.getStringExtra(android.content.Intent.EXTRA_TITLE) == "bus-stop.png" })
                shadow.receiveResult(save()!!.intent, android.app.Activity.RESULT_CANCELED, null)
            }
            settle()
            val fetched = server.taken.count { it.startsWith("GET /files/") }
            assertTrue(view<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.moreItem, 0))
            assertTrue(settleUntil { destination == R.id.messagesThreadInfoFragment && activity.findViewById<View>(R.id.messageThreadRecyclerView) == null })
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(settleUntil { destination == R.id.messagesThreadFragment && activity.findViewById<View>(R.id.messageThreadRecyclerView) != null && messageRow("The bus stop") != null })
            settle()
            assertEquals(fetched, server.taken.count { it.startsWith("GET /files/") })
            assertTrue(file.readBytes().contentEquals(bytes))
        }
    }

    @Test
    fun aThreadsRowShowsItsParticipantsRoleAndWhoSentItsLastFile() {
        // Lee Park's thread with the parent, titled with Lee's name as a new thread is; its last message is a file alone.
        server.collection("chat_threads").add(server.where("chat_threads", "id" to "th-2").single().deepCopy().apply {
            addProperty("id", "th-3"); addProperty("title", "Lee Park")
        })
        checklistSent(content = "", thread = "th-3")
        openClassTab(application.getString(R.string.messages), R.id.messagesFragment)
        val row = row(R.id.messagesRecyclerView, "Lee Park sent an attachment")
        assertEquals(activity.getString(R.string.guardian_participant), text(row, R.id.participantLabel))
        assertEquals("Lee Park " + activity.getString(R.string.sent_an_attachment), text(row, R.id.lastMessageView))
    }

    @Test
    fun anotherClassPickedInTheClassMenuListsOnlyItsOwnThreads() {
        // Sam's second class, Art 2, with one thread.
        server.collection("classes").add(server.where("classes", "id" to "c-1").single().deepCopy().apply { addProperty("id", "c-2"); addProperty("name", "Art 2") })
        server.collection("chat_threads").add(server.where("chat_threads", "id" to "th-2").single().deepCopy().apply {
            addProperty("id", "th-3"); addProperty("classId", "c-2"); addProperty("title", "Clay day")
        })
        openMessages()
        row(R.id.messagesRecyclerView, "Math 5 class")
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.rooms_menu_fragment && activity.findViewById<View>(R.id.rv_velvo_rio_class_selector) != null })
        row(R.id.rv_velvo_rio_class_selector, "Art 2").performClick()
        assertTrue(settleUntil { activity.findViewById<TextView>(R.id.tv_velvo_rio_select_class_dropdown_title)?.text == "Art 2" })
        row(R.id.rv_velvo_rio_class_feature_selector, activity.getString(R.string.messages)).performClick()
        assertTrue(settleUntil { destination == R.id.messagesFragment && activity.findViewById<TextView>(R.id.wardHeaderTextView)?.text?.toString() == "Art 2" })
        val titles = { (0 until rows(R.id.messagesRecyclerView)).mapNotNull { view<RecyclerView>(R.id.messagesRecyclerView).getChildAt(it)?.let { row -> text(row, R.id.titleView) } } }
        assertTrue(settleUntil { titles() == listOf("Clay day") })
    }

    /** The other parent's checklist, uploaded to the stub and sent in [thread] with [content]; returns its bytes. */
    private fun checklistSent(content: String = "Trip checklist", thread: String = "th-1"): ByteArray {
        val pdf = "%PDF-1.4 trip checklist".toByteArray()
        server.collection("attachments").add(com.google.gson.JsonObject().apply {
            addProperty("id", "a-8"); addProperty("section", "chat_threads"); addProperty("file_name", "checklist.pdf"); addProperty("mime_type", "application/pdf")
            addProperty("url", server.url + "files/checklist.pdf"); addProperty("bytes", android.util.Base64.encodeToString(pdf, android.util.Base64.NO_WRAP))
        })
        sendAsOtherParent(content, thread, listOf("a-8"))
        return pdf
    }

    /**
     * Names a new file in the system's "save as" screen that the app opened for [name]; returns
     * the file and whether the [message] snackbar has shown since (a snackbar may come
     * and go within one settle, so it is looked for at each layout).
     */
    private fun saveAs(name: String, message: Int = R.string.download_successful): Pair<java.io.File, () -> Boolean> {
        val shadow = org.robolectric.Shadows.shadowOf(activity)
        val save = { shadow.peekNextStartedActivityForResult() }
        assertTrue(settleUntil { save()?.intent?.action == android.content.Intent.ACTION_CREATE_DOCUMENT })
        assertEquals(name, save()!!.intent.getStringExtra(android.content.Intent.EXTRA_TITLE))
        val done = activity.getString(message)
        var reported = false
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener { reported = reported || done in viewTexts(activity.window.decorView) }
        val file = java.io.File(application.cacheDir, "saved-$name")
        shadow.receiveResult(save()!!.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        return file to { reported }
    }

    @Test
    fun aFileAmongTheThreadsAttachmentsIsDownloadedIntoTheChosenFile() {
        val pdf = checklistSent()
        openThreadInfo()
        tap(R.id.addButton)
        val screen = { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment>().lastOrNull()?.view }
        val file = {
            screen()?.findViewById<RecyclerView>(R.id.attachmentsRecycler)?.let { list ->
                list.measure(0, 0); list.layout(0, 0, 1000, 4000)
                (0 until list.childCount).map(list::getChildAt).firstOrNull { text(it, R.id.attachmentName) == "checklist.pdf" }
            }
        }
        assertTrue(settleUntil { destination == R.id.messagesThreadAttachmentsFragment && file() != null })
        file()!!.findViewById<View>(R.id.attachmentDownloadButton).performClick()
        val (saved, reported) = saveAs("checklist.pdf")
        assertTrue(settleUntil { saved.exists() && saved.readBytes().contentEquals(pdf) })
        assertTrue(settleUntil { reported() })
    }

    /** Taps the download button of the file [name] in the thread info's file list. */
    private fun downloadFromThreadInfo(name: String) {
        val list = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<com.branelor.chat.ui.threadinfo.ThreadInfoFragment>().last().binding!!.recyclerView
        val file = {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            (0 until list.childCount).map(list::getChildAt).firstOrNull { text(it, R.id.attachmentName) == name }
        }
        assertTrue(settleUntil { file() != null })
        file()!!.findViewById<View>(R.id.attachmentDownloadButton).performClick()
    }

    @Test
    fun aFileListedInTheThreadInfoIsDownloadedIntoTheChosenFile() {
        val pdf = checklistSent()
        openThreadInfo()
        downloadFromThreadInfo("checklist.pdf")
        val (saved, reported) = saveAs("checklist.pdf")
        assertTrue(settleUntil { saved.exists() && saved.readBytes().contentEquals(pdf) })
        assertTrue(settleUntil { reported() })
    }

    @Test
    fun aFailedSaveShowsItsMessageAndTheAppGoesOn() {
        // The other parent's file, which the stub no longer holds: its download fails.
        server.collection("attachments").add(com.google.gson.JsonObject().apply {
            addProperty("id", "a-7"); addProperty("section", "chat_threads"); addProperty("file_name", "lost.pdf")
            addProperty("mime_type", "application/pdf"); addProperty("url", server.url + "files/lost.pdf")
        })
        sendAsOtherParent("The lost form", attachmentIds = listOf("a-7"))
        openThreadInfo()
        downloadFromThreadInfo("lost.pdf")
        val (_, reported) = saveAs("lost.pdf", R.string.error_message)
        assertTrue(settleUntil { reported() })
        // The app goes on: back in the thread, its messages show.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { destination == R.id.messagesThreadFragment && activity.findViewById<View>(R.id.messageThreadRecyclerView) != null && messageRow("The lost form") != null })
    }

    /** The rows of the open thread, newest first: a message by its text, a day's separator as "day <date>". */
    private fun threadRows() = threadScreen().messagesThreadAdapter.snapshot().items.map {
        if (it.messageType == model.MessageType.MESSAGE_TYPE_SEPARATOR) "day " + it.createdAt.take(10) else it.content
    }

    @Test
    fun twoThreadsOpenedInTurnEachShowOnlyTheirMessagesByDay() {
        // A second message on the first of September.
        server.collection("messages").add(com.google.gson.JsonParser.parseString("""{"id": "m-1b", "chatThreadId": "th-1", "content": "Bring a ruler",
            "createdAt": "2026-09-01T15:00:00Z", "messageType": "MESSAGE_TYPE_TEXT", "isFlagged": false,
            "createdBy": {"userId": "t-1", "firstName": "John", "lastName": "Smith"}}"""))
        openMessages()
        row(R.id.messagesRecyclerView, "Math 5 class").performClick()
        assertTrue(settleUntil { destination == R.id.messagesThreadFragment && rows(R.id.messageThreadRecyclerView) > 0 })
        settleThreadPages()
        // Newest first (the list shows them reversed): each day's messages stand under its separator.
        val math = listOf("Bring a ruler", "Welcome to Math 5!", "day 2026-09-01", "Our syllabus", "day 2026-08-31",
            "Bring snacks for everyone", "day 2026-08-30", "Field trip form", "day 2026-08-29")
        assertTrue(threadRows().toString(), settleUntil { threadRows() == math })
        assertEquals("Math 5 class", view<TextView>(R.id.headerTitle).text.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { destination == R.id.messagesFragment })
        row(R.id.messagesRecyclerView, "Field trip helpers").performClick()
        assertTrue(settleUntil { destination == R.id.messagesThreadFragment && rows(R.id.messageThreadRecyclerView) > 0 })
        settleThreadPages()
        assertTrue(threadRows().toString(), settleUntil { threadRows() == listOf("Who can drive on Friday?", "day 2026-08-20") })
        assertEquals("Field trip helpers", view<TextView>(R.id.headerTitle).text.toString())
    }

    @Test
    fun aMessagesDetailsListWhoHasSeenIt() {
        // The parent's offer in the helpers' thread, which the other parent, Lee Park, has read.
        server.collection("messages").add(com.google.gson.JsonParser.parseString("""{"id": "m-3", "chatThreadId": "th-2", "content": "I can drive",
            "createdAt": "2026-08-20T10:00:00Z", "messageType": "MESSAGE_TYPE_TEXT", "isFlagged": false,
            "createdBy": {"userId": "u-parent-1", "firstName": "Dana", "lastName": "Rivera"}}"""))
        val token = server.sessionFor("new.parent@example.com").get("access_token").asString
        val read = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.url + "v1/messages/mark_as_read")
            .header("Authorization", "Bearer $token").post("{\"messageId\":\"m-3\"}".toRequestBody("application/json".toMediaType())).build()).execute()
        assertTrue(read.isSuccessful)
        openMessages()
        row(R.id.messagesRecyclerView, "Field trip helpers").performClick()
        assertTrue(settleUntil { destination == R.id.messagesThreadFragment && rows(R.id.messageThreadRecyclerView) > 0 })
        openOptions("I can drive").findViewById<View>(R.id.btnMessageDetails).performClick()
        assertTrue(settleUntil { destination == R.id.messageDetailsFragment })
        row(R.id.threadList, "Lee Park")
    }

    @Test
    fun aMessageTiedToAKindOfResourceTheAppDoesNotKnowShowsInItsThread() {
        server.collection("messages").add(com.google.gson.JsonParser.parseString("""{"id": "m-9", "chatThreadId": "th-1", "content": "Quiz on Friday",
            "createdAt": "2026-09-01T16:00:00Z", "messageType": "MESSAGE_TYPE_TEXT", "isFlagged": false,
            "createdBy": {"userId": "t-1", "firstName": "John", "lastName": "Smith"},
            "association": {"id": "qz-1", "text": "Quiz", "type": "RESOURCE_TYPE_QUIZ"}}"""))
        openThread()
        assertTrue(settleUntil { messageRow("Quiz on Friday") != null })
    }
}
