package listener

/** Receives the clicks of data-bound views that navigate; sourceId tells which view was clicked. */
interface NavigationClickListener {
    fun onNavigationClick(sourceId: Int)
}
