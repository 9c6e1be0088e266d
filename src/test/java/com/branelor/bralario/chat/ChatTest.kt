package com.branelor.bralario.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// Chat from the class's messages tab of the started app, signed in as the seeded parent.
class ChatTest : AppTest() {

    private fun openMessages() {
        storeSession()
        launch()
        activity.navController.navigate(R.id.messagesFragment)
        assertTrue(settleUntil { rows(R.id.messagesRecyclerView) > 0 })
    }

    private fun rows(id: Int) = activity.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0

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
}
