package strings

/** A text (such as a colour the server sent) that is present and not empty. */
fun String?.isNotEmpty(): Boolean = !this.isNullOrEmpty()

@JvmName("isNotEmptyText")
fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()
