package forms.data

/** A form's brand (branding API): its id and the colours the form is drawn with. */
data class BrandInfo(
    val id: String,
    val color: String,
    val textColor: String,
    val backgroundColor: String
)
