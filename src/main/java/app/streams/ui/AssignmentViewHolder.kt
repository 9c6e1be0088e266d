/*
 * Holds an assignment's binding and its adapter; StreamsAdapter.onBindViewHolder fills the views
 * directly.
 */
package app.streams.ui

import fi.AssignmentStreamListItemBinding
import recyclerbase.LifecycleViewHolder

class AssignmentViewHolder(
    val adapter: StreamsAdapter,
    val binding: AssignmentStreamListItemBinding
) : LifecycleViewHolder(binding)
