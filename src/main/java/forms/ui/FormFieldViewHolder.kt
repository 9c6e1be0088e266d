/*
 * Wraps a privacy-policy binding and the adapter in a LifecycleViewHolder, adding no behaviour of
 * its own.
 */
package forms.ui

import app.forms.binding.PrivacyPolicyBinding
import recyclerbase.LifecycleViewHolder

class FormFieldViewHolder(
    val adapter: FormV2DetailsAdapter,
    val binding: PrivacyPolicyBinding
) : LifecycleViewHolder(
    binding
)
