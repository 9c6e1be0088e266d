package app.forms.model

/** The element types of the forms API ("elementType"); anything else is read as a text question. */
enum class FormV2ElementType {
    SECTION,
    SHORT_TEXT,
    LONG_TEXT,
    EMAIL,
    PHONE_NUMBER,
    DATE_TIME,
    SINGLE_CHOICE,
    MULTIPLE_CHOICE,
    SCALE,
    E_SIGNATURE,
    FILE_UPLOAD
}
