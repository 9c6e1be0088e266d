/*
 * Recycler holder that exposes the earned points item binding to the adapter.
 */
package pbis.notes

import app.ui.binding.EarnedPointsItemBindingBase
import recyclerbase.LifecycleViewHolder

class ActivityLogViewHolder(val binding: EarnedPointsItemBindingBase) :
    LifecycleViewHolder(binding)
