package app.forms.model

/**
 * A form brand: its name, logo and colours, as the branding endpoint gives them.
 */
data class BrandInfo(
    val id: String,
    val name: String,
    val logoWithName: Boolean,
    val linkColor: String,
    val primaryColor: String,
    val logo: String,
) {
    /** The brand's colour, under the form screen's name for it. */
    val color: String get() = primaryColor
}
