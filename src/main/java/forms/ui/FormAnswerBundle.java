/*
 * Groups a question adapter, the slider view holder that answers it and the validator to apply,
 * all fixed when the bundle is built.
 */
package forms.ui;

import com.branelor.media.formsv2.details.models.QuestionUI.FormValidator;

public final class FormAnswerBundle {
    public final SliderQuestionViewHolder answer;
    public final FormValidator validator;
    public final ud.FormQuestionAdapter question;

    public FormAnswerBundle(ud.FormQuestionAdapter question, SliderQuestionViewHolder answer, FormValidator formValidator) {
        this.question = question;
        this.answer = answer;
        this.validator = formValidator;
    }
}
