/*
 * Holds an element's attributes. Every field has a default, so it can be built with no arguments:
 * empty strings and lists, position 0, false flags, an Owner2 of four empty strings, and an
 * ElementConfig of zeros, empty strings and false.
 */
package app.form

data class ElementAttributes(
    val name: String = "",
    val classIds: List<String> = emptyList(),
    val closeDate: String = "",
    val createdAt: String = "",
    val description: String = "",
    val mimeGroup: String = "",
    val mimeType: String = "",
    val notifyEmails: List<String>  = emptyList(),
    val owner: Owner2 = Owner2("", "", "", ""),
    val publishDate: String = "",
    val settings: ElementSettings = ElementSettings(),
    val status: String = "",
    val studentIds: List<String> = emptyList(),
    val url: String = "",
    val answers: List<String> = emptyList(),
    val position: Int = 0,
    val title: String = "",
    val typeOfElement: String = "",
    val config: ElementConfig = ElementConfig(0, "", "", false, "", 0, false, "", 0),
    val elementType: String = "",
    val titleEditedWithAnswers: Boolean = false,
)
