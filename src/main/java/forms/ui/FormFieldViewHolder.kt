package forms.ui

import app.forms.binding.PrivacyPolicyBinding
import recyclerbase.LifecycleViewHolder

/**
 * Adds no behaviour beyond holding the adapter and binding for LifecycleViewHolder.
 */
class FormFieldViewHolder(
    private val adapter: FormV2DetailsAdapter,
    private val binding: PrivacyPolicyBinding
) : LifecycleViewHolder(
    binding
)
