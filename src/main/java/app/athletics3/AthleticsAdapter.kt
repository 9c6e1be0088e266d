package app.athletics3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.athletics.databinding.AthleticsListItemBinding
import app.athletics.model.AthleticScore
import app.chat.ui.ViewClickListener
import app.ui.adapters.ItemDiffCallback
import com.branelor.media.athletics.ui.AthleticsViewModel
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingData
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * Rows bind AthleticScore items; a null item at a position leaves that row showing whatever it was
 * last bound to.
 */
class AthleticsAdapter(private val viewModel: AthleticsViewModel) : PagingDataAdapter<AthleticScore, AthleticsViewHolder>(
    DIFF_CALLBACK
) {
    var recyclerView: RecyclerView? = null

    /** How many refreshes the screen has asked for since the adapter was made. */
    var refreshCount = 0
        private set

    /** Counts a refresh request; each one after the first (the value replayed to a new view) reloads the list. */
    fun incrementRefreshCount() {
        if (refreshCount++ > 0) refresh()
    }

    /** Collapses every expanded row, as before a refresh. */
    fun clearEnabled() {
        snapshot().items.forEach { it.expanded = false }
        notifyDataSetChanged()
    }

    /** Shows [events] as the whole list, replacing the paged rows. */
    fun updateEvents(events: List<AthleticScore>?) {
        val lifecycle = recyclerView?.findViewTreeLifecycleOwner()?.lifecycle ?: return
        submitData(lifecycle, PagingData.from(events.orEmpty()))
    }

    override fun onBindViewHolder(holder: AthleticsViewHolder, position: Int) {
        val athleticScore = getItem(position)
        if (athleticScore != null) {
            val binding = holder.binding
            binding.athleticScore = athleticScore
            holder.binding.scoreText.text = athleticScore.score
            holder.binding.titleText.text = athleticScore.title
            // The listener is replaced on every bind, so a recycled row never reports the score it
            // showed before.
            holder.itemView.setOnClickListener(ViewClickListener(3, this, athleticScore, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AthleticsViewHolder {

        return AthleticsViewHolder(
            AthleticsListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                // The view model is set once, at inflation; reused rows keep it for every later
                // position.
                this.viewModel = this@AthleticsAdapter.viewModel
            }
        )

    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<AthleticScore>(21)

    }
}
