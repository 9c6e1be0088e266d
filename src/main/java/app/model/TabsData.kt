package app.model

/** The tabs of a tab row: their titles, in order. */
data class TabsData(val titles: List<String>) {
    val size: Int get() = titles.size

    operator fun get(index: Int): String = titles[index]
}
