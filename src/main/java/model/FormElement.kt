package model

/** A text element (short or long text): its answer may be up to [charLimit] characters. */
class FormElement(
    sortId: Int,
    sectionId: Int,
    position: Int,
    val charLimit: Int,
    id: String,
    title: String,
    description: String,
    required: Boolean
) : app.forms.model.FormElement(sortId, sectionId, position, id, title, description, required)
