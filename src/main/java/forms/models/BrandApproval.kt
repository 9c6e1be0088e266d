package forms.models

import forms.ui.SchoolBrandingUiModel

/**
 * The branding the form screen applies: a form brand's colours, or (with empty id and colour) the
 * school's branding.
 */
data class BrandApproval(
    val id: String,
    val color: String,
    val textColor: String = "",
    val backgroundColor: String = "",
    val branding: SchoolBrandingUiModel? = null
) {
    constructor(id: String, color: String, branding: SchoolBrandingUiModel) :
        this(id, color, "", "", branding)
}
