/*
 * Row holder that only keeps the reward binding for RewardAdapter to fill.
 */
package pbis.notes

import app.ui.binding.RewardItemBindingBase
import recyclerbase.LifecycleViewHolder

class RewardViewHolder (
    val binding: RewardItemBindingBase
): LifecycleViewHolder(binding)
