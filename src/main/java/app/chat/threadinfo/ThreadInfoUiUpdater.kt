/*
 * Copies one ThreadInfoState onto the thread info fragment's views. It needs the fragment's
 * binding to be non-null, so it must run while the fragment's view exists, or binding!! throws.
 * Null state fields fall back to an unchecked switch, a hidden member list and the single chat
 * label.
 */
package app.chat.threadinfo

import androidx.core.view.isVisible
import app.core.extensions.orFalse
import app.core.extensions.orZero
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import com.branelor.bralario.R

class ThreadInfoUiUpdater(
    private val fragment: ThreadInfoFragment,
    private val state: ThreadInfoState
) {

    fun update() {
        with(fragment.binding!!) {

            // The toolbar names the thread: its title, else its participants.
            toolbar.title = state.threadUI?.threadName()
            cardTranslateOption.isVisible = state.showTranslateToggle
            switchTranslate.isChecked = state.threadUI?.translateMessages.orFalse()

            val participants = state.participants
            // A null or empty participant list hides the list. An empty list is still submitted,
            // and the count then shows 0.
            rvMembers.isVisible = participants?.isNotEmpty().orFalse()
            participants?.let {
                fragment.documentsAdapter.submitList(it)
                val numParticipants = participants.size.orZero()
                textParticipants.text = fragment.getString(R.string.thread_participants, numParticipants)
            }

            // The broadcast check comes first, so a broadcast thread that is also a group chat
            // shows the broadcast label. A null threadUI falls through to single chat.
            textChatType.text = when {
                state.threadUI?.threadType == "THREAD_TYPE_BROADCAST" -> fragment.getString(R.string.broadcast_group)
                state.threadUI?.isGroupChat.orFalse() -> fragment.getString(R.string.group_chat)
                else -> fragment.getString(R.string.single_chat)
            }
        }
    }
}
