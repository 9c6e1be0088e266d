/*
 * Models one element of a forms v2 form. Abstract FormElement holds the placement fields and the
 * text and required flag shared by every element. Each subclass adds what its type needs:
 * maxLength for email, phone and date-time, a type string for date-time, end labels, an upper
 * bound and options for scales, and an option list for choice questions. Constructor parameter
 * order differs between groups. Email, phone, date-time, signature, file upload and section start
 * with sortId, sectionId and position. Scale and the choice classes start with id, label,
 * description and isRequired. Positional calls must follow each class's own order.
 */
package app.forms.model

import model.ApiChoiceOption

/**
 * One element of a forms v2 form as FormsRepositoryImpl reads it from the forms API: where it
 * stands ([sectionId], [position]; [sortId] numbers the questions, sections share the number
 * before them) and what it asks.
 */
abstract class FormElement(
    val sortId: Int,
    val sectionId: Int,
    val position: Int,
    val id: String,
    val label: String,
    val description: String,
    val isRequired: Boolean
)

/**
 * maxLength sits between position and id in the parameter list.
 */
class EmailElement(
    sortId: Int, sectionId: Int, position: Int,
    val maxLength: Int,
    id: String, label: String, description: String, isRequired: Boolean
) : FormElement(sortId, sectionId, position, id, label, description, isRequired)

/**
 * Same parameter order as EmailElement.
 */
class PhoneNumberElement(
    sortId: Int, sectionId: Int, position: Int,
    val maxLength: Int,
    id: String, label: String, description: String, isRequired: Boolean
) : FormElement(sortId, sectionId, position, id, label, description, isRequired)

/** [type] is "date", "time" or "date_time". */
class DateTimeElement(
    sortId: Int, sectionId: Int, position: Int,
    val maxLength: Int,
    id: String, label: String, description: String, isRequired: Boolean,
    val type: String
) : FormElement(sortId, sectionId, position, id, label, description, isRequired)

/**
 * Adds no fields; the class itself marks the element type.
 */
class SignatureElement(
    sortId: Int, sectionId: Int, position: Int,
    id: String, label: String, description: String, isRequired: Boolean
) : FormElement(sortId, sectionId, position, id, label, description, isRequired)

/**
 * Adds no fields; the class itself marks the element type.
 */
class FileUploadElement(
    sortId: Int, sectionId: Int, position: Int,
    id: String, label: String, description: String, isRequired: Boolean
) : FormElement(sortId, sectionId, position, id, label, description, isRequired)

/**
 * A section still takes isRequired because the base constructor needs it.
 */
class SectionElement(
    sortId: Int, sectionId: Int, position: Int,
    id: String, label: String, description: String, isRequired: Boolean
) : FormElement(sortId, sectionId, position, id, label, description, isRequired)

/** A scale from its first choice up to [upperBound], with a label at each end. */
class ScaleElement(
    id: String, label: String, description: String, isRequired: Boolean,
    sortId: Int, sectionId: Int, position: Int,
    val leftLabel: String,
    val rightLabel: String,
    val upperBound: Int,
    val elements: List<ApiChoiceOption>
) : FormElement(sortId, sectionId, position, id, label, description, isRequired)

/** A choice question: one or several of [elements], inline or as a dropdown. */
abstract class ChoiceElement(
    id: String, label: String, description: String, isRequired: Boolean,
    sortId: Int, sectionId: Int, position: Int,
    val elements: List<ApiChoiceOption>
) : FormElement(sortId, sectionId, position, id, label, description, isRequired)

/**
 * Takes the id-first order of ChoiceElement and passes every argument through unchanged.
 */
class MultipleChoiceElement(
    id: String, label: String, description: String, isRequired: Boolean,
    sortId: Int, sectionId: Int, position: Int, elements: List<ApiChoiceOption>
) : ChoiceElement(id, label, description, isRequired, sortId, sectionId, position, elements)

/**
 * Differs from MultipleChoiceElement only by class, which marks the dropdown form.
 */
class MultipleChoiceDropdownElement(
    id: String, label: String, description: String, isRequired: Boolean,
    sortId: Int, sectionId: Int, position: Int, elements: List<ApiChoiceOption>
) : ChoiceElement(id, label, description, isRequired, sortId, sectionId, position, elements)

/**
 * Differs from MultipleChoiceElement only by class.
 */
class SingleChoiceElement(
    id: String, label: String, description: String, isRequired: Boolean,
    sortId: Int, sectionId: Int, position: Int, elements: List<ApiChoiceOption>
) : ChoiceElement(id, label, description, isRequired, sortId, sectionId, position, elements)

/**
 * Differs from SingleChoiceElement only by class, which marks the dropdown form.
 */
class SingleChoiceDropdownElement(
    id: String, label: String, description: String, isRequired: Boolean,
    sortId: Int, sectionId: Int, position: Int, elements: List<ApiChoiceOption>
) : ChoiceElement(id, label, description, isRequired, sortId, sectionId, position, elements)
