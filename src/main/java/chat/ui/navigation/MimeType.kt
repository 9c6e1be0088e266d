package chat.ui.navigation

class MimeType(mimeType: String) : Comparable<MimeType> {

    @JvmField
    val type: String

    @JvmField
    val subtype: String

    init {
        // Split on "/" and drop trailing empty parts
        val splits = mimeType.split("/".toRegex()).dropLastWhile { it.isEmpty() }
        type = splits[0]
        // Input without "/", or with an empty part after it such as "text/", leaves one part, so
        // reading splits[1] throws IndexOutOfBoundsException.
        subtype = splits[1]
    }

    /**
     * Scores how closely [other] matches this type: 2 for an equal type,
     * plus 1 for an equal subtype.
     */
    override fun compareTo(other: MimeType): Int {
        // Example: text/html scores 2 against text/plain and 1 against image/html.
        var matchValue = 0
        if (type == other.type) {
            matchValue += 2
        }
        if (subtype == other.subtype) {
            matchValue++
        }
        return matchValue
    }
}
