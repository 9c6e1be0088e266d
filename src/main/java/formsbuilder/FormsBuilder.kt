package formsbuilder

import android.widget.TextView
import android.view.ViewGroup

/**
 * A form section built into [rootLayout]: its input fields, each under the property name the
 * section's submission sends it by.
 */
class FormsBuilder(val rootLayout: ViewGroup) {

    /** One field of the section: its property [name] and the view holding what was entered. */
    class Field(val name: String, private val input: TextView) {
        fun answerText(): String = input.text?.toString().orEmpty().trim()
    }

    private val fields = mutableListOf<Field>()

    /** Adds a field whose entry is sent under [name]. */
    fun addField(name: String, input: TextView) {
        fields.add(Field(name, input))
    }

    /** The section's fields in the order they were built. */
    val results: List<Field> get() = fields.toList()
}
