package adapters

import androidx.databinding.ViewDataBinding
import recyclerbase.LifecycleViewHolder

/** A list row held by its data binding, with the lifecycle the list adapters drive. */
open class BaseViewHolder(binding: ViewDataBinding) : LifecycleViewHolder(binding)
