package dining

/**
 * A link the dining screen opens in the in-app web view, with the page title.
 */
interface WebLink {
    val url: String
    val title: String
}
