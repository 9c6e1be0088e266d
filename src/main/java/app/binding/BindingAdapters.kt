package app.binding

/** Small value helpers that data-bound code and repositories call statically. */
object BindingAdapters {
    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    @JvmStatic
    fun isTrue(value: Any?): Boolean = value == true

    /** Sets the text of [view], as the binding classes show a label. */
    @JvmStatic
    fun bindText(view: android.widget.TextView, text: CharSequence?) = adapters.BindingAdapters.setText(view, text)
}
