package selection

/** A school (notification channel) the user picked. */
data class ChannelItem(val id: Long)
