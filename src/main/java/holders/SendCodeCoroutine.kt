package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row with nothing to bind per position (the home feed's see-all item). */
class SendCodeCoroutine(view: View) : RecyclerView.ViewHolder(view)
