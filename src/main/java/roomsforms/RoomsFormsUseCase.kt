package roomsforms

import com.branelor.forms.ui.models.FormItemUI
import forms.repository.FormsRepository
import usecase.SuspendUseCase

/**
 * One call of the class forms api, picked by [variant]: 0 loads a form's elements, 1 the first
 * page of a class's forms (the argument is the class id), 2 opens the form itself, which marks
 * it seen for the user. The argument of [invoke] is a form row (or its id); [execute] takes the
 * id. Each gives the api's Status.
 */
class RoomsFormsUseCase internal constructor(
    private val repository: FormsRepository,
    private val variant: Int,
) : SuspendUseCase {

    override suspend fun invoke(args: Any?): Any? =
        execute(if (args is FormItemUI) args.id else args.toString())

    override suspend fun execute(id: String): Any? = when (variant) {
        0 -> repository.fetchFormElements(id)
        1 -> repository.fetchForms(id, "", "")
        else -> repository.fetchForm(id)
    }
}
