package app.ui.layout

import k4.x1_2
import staff.binding.StaffDetailButtonBinding

/**
 * Keeps the binding so the adapter can set the button and element type on bind.
 */
class StaffButtonViewHolder(
    val binding: StaffDetailButtonBinding,
) : x1_2(binding.E)
