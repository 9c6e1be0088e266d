package app.chat.ui

import com.branelor.chat.ui.MessagesThreadFragment
import com.bumptech.glide.c_2

context(MessagesThreadFragment)
internal suspend fun observeThread() {
    c_2.t(getThreadViewModel().loadMessages()) {
        // Each received PagingData is submitted to the thread adapter.
        collectThreadMessages(it)
    }
}
