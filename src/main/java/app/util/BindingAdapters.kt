package app.util

object BindingAdapters {
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /** A flag sent as text ("true"/"false", any case); null or anything else is false. */
    @JvmStatic
    fun isTrue(value: String?): Boolean = value.toBoolean()
}
