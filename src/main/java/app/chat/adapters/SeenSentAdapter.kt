/*
 * Lists a message's participants in seen/sent rows. Each holder receives the shared view model and
 * the seen-status switch once, when it is created. Each bind then stores that row's participant
 * and sets its name label.
 */
package app.chat.adapters

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import android.view.ViewGroup
import app.bralario.binding.MessageInfoBinding
import app.binding.ParticipantItemBinding
import app.chat.ParticipantUI as ParticipantEntity
import app.ui.adapters.ItemDiffCallback
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel
import com.branelor.bralario.R
import androidx.recyclerview.widget.ListAdapter

/**
 * showSeenStatus is fixed for the adapter's lifetime and is applied to each binding through
 * setFlagged.
 */
class SeenSentAdapter(
    val viewModel: MessagesThreadDetailsViewModel,
    val showSeenStatus: Boolean
) :
    ListAdapter<ParticipantEntity, SeenSentViewHolder>(
        DIFF_CALLBACK
    ) {

    override fun onBindViewHolder(holder: SeenSentViewHolder, position: Int) {
        val participant = getItem(position)
        // Store the item on the binding, mark it dirty and request a rebind
        val bindingImpl = holder.binding as ParticipantItemBinding
        bindingImpl.mParticipant = participant
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 1L
        }
        bindingImpl.notifyPropertyChanged(15)
        bindingImpl.invalidateAll()
        // For example, a firstName of "Ana" and a lastName of "Lee" give "Ana Lee".
        holder.binding.rightLabel.text = participant.firstName + " " + participant.lastName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeenSentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<MessageInfoBinding>(inflater, R.layout.seen_sent_message_item, parent, false, null) as MessageInfoBinding
        // Store the view model on the binding, mark it dirty and request a rebind
        val bindingImpl = binding as ParticipantItemBinding
        // This is set at creation rather than at bind time because the view model is the same for
        // every row.
        bindingImpl.mViewModel = viewModel
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 4L
        }
        bindingImpl.notifyPropertyChanged(39)
        bindingImpl.invalidateAll()
        binding.setFlagged(showSeenStatus)
        return SeenSentViewHolder(binding)
    }

    /** Shows the participants among the given items (the details screen passes its lists here). */
    fun addList(list: List<*>) {
        // Items of any other type are dropped before the list is diffed, so a mixed list only
        // shows its participants.
        submitList(list.filterIsInstance<ParticipantEntity>())
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<ParticipantEntity>(6)
    }
}
