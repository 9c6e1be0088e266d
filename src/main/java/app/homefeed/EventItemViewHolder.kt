package app.homefeed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.databinding.MediaEventItemBinding

/**
 * An event row of the home screen; the adapter sets its binding right after creating it.
 */
class EventItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: MediaEventItemBinding
}
