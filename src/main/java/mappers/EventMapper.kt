package mappers

import com.branelor.media.formsv2.details.models.QuestionUI.AnswerOption
import submission.ApiChoice
import submission.ApiSelection

/** Builds the choices part of a multiple choice answer from the options picked. */
object EventMapper {
    fun mapSelection(options: Collection<AnswerOption>): ApiSelection =
        ApiSelection(options.map { ApiChoice(it.id) })
}
