package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Plain holder of a row view; the app's holders extend it. */
open class ViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView)
