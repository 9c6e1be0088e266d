package app.util

object BindingAdapters {
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}
