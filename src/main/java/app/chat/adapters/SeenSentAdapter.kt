package app.chat.adapters

import android.view.LayoutInflater
import androidx.databinding.r_2
import androidx.recyclerview.widget.RecyclerView
import app.bralario.binding.MessageInfoBinding
import app.binding.ParticipantItemBinding
import app.chat.data.ParticipantEntity
import app.ui.adapters.ItemDiffCallback
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel
import com.branelor.bralario.R
import app.login.session.z4_2

/**
 * showSeenStatus is applied once when each holder is created. Changing it needs a new adapter, not
 * just a rebind.
 */
class SeenSentAdapter(
    val viewModel: MessagesThreadDetailsViewModel,
    val showSeenStatus: Boolean
) :
    z4_2<ParticipantEntity, SeenSentViewHolder>(
        DIFF_CALLBACK, 1
    ) {

    override fun g(holder: SeenSentViewHolder, position: Int) {
        val participant = p(position)
        // Store the item on the binding, mark it dirty and request a rebind
        val bindingImpl = holder.binding as ParticipantItemBinding
        bindingImpl.mParticipant = participant
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 1L
        }
        bindingImpl.d(15)
        bindingImpl.o()
        // The name is the first and last name joined by a single space.
        holder.binding.rightLabel.text = participant.firstName + " " + participant.lastName
    }

    override fun i(parent: RecyclerView, viewType: Int): SeenSentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = r_2.i(inflater, R.layout.seen_sent_message_item, parent, false, null) as MessageInfoBinding
        // Store the view model on the binding, mark it dirty and request a rebind
        val bindingImpl = binding as ParticipantItemBinding
        // The view model is set once at creation rather than per bind, because every row shares
        // it.
        bindingImpl.mViewModel = viewModel
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 4L
        }
        bindingImpl.d(39)
        bindingImpl.o()
        binding.setFlagged(showSeenStatus)
        return SeenSentViewHolder(binding)
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(6)
    }
}
