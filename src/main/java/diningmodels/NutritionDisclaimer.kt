package diningmodels

import dining.WebLink

/**
 * The nutrition (USDA) disclaimer: the link text the server sends and the statement page it opens.
 */
data class NutritionDisclaimer(
    val text: String,
    override val url: String
) : WebLink {
    override val title: String
        get() = text
}
