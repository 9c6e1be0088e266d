package app.branding

import app.forms.model.FormElement

/** Orders a form's elements as the form shows them: by section, then by position in it. */
class ElementOrderComparator : Comparator<FormElement> {
    override fun compare(first: FormElement, second: FormElement): Int =
        compareValuesBy(first, second, { it.sectionId }, { it.position })
}
