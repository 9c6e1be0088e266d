/*
 * Groups element choices, element data and section elements with value equality. equals and
 * hashCode delegate to each component's own equals and hashCode, so those decide whether two
 * Relationships match.
 */
package app.form

class Relationships(
    val elements: ElementChoices,
    val form: ElementData,
    val sectionElements: SectionElements
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Relationships) return false

        if (elements != other.elements) return false
        if (form != other.form) return false
        if (sectionElements != other.sectionElements) return false

        return true
    }

    override fun hashCode(): Int {
        var result = elements.hashCode()
        result = 31 * result + form.hashCode()
        result = 31 * result + sectionElements.hashCode()
        return result
    }

    override fun toString(): String {
        return "Relationships(elements=$elements, form=$form, sectionElements=$sectionElements)"
    }


}
