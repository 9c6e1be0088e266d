package util

/** True when the text holds at least one character that is not white space. */
fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

/** The number as a Float, or 0 when it is null. */
fun toFloatOrZero(value: Number?): Float = value?.toFloat() ?: 0f
