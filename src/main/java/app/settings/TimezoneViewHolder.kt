/*
 * Holds a timezone row's binding so the adapter can rebind it.
 */
package app.settings

import adapters.BaseViewHolder
import app.settings.binding.TimezoneItemBinding

class TimezoneViewHolder(val binding: TimezoneItemBinding) : BaseViewHolder(binding)
