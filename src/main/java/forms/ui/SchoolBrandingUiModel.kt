package forms.ui

/** The school's branding, used for a form without a brand of its own. */
data class SchoolBrandingUiModel(
    val primaryColor: String = "",
    val logoUrl: String = "",
    val name: String = ""
)
