/*
 * Editor-action listener shared by three question view holder types. actionKind picks the type
 * host is cast to: 0 for TextQuestionViewHolder, 1 for TextInputQuestionViewHolder and any other
 * value for TextQuestionViewHolder2. Each branch applies the same rule to that holder's answer
 * field, so actionKind must match the holder's real class or the cast throws ClassCastException.
 */
package forms.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import ud.QuestionViewHolder;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int actionKind;
    public final QuestionViewHolder host;

    public EditorActionListener(QuestionViewHolder host, int i) {
        this.actionKind = i;
        this.host = host;
    }

    // Clears the answer field's focus on IME action "done" (6) or a released back key (4).
    @Override
    public final boolean onEditorAction(TextView _textView, int actionId, KeyEvent event) {
        Object obj = host;
        switch (actionKind) {
            case 0:
                // Returning true after clearing focus stops TextView from running its own handling
                // of the done action.
                if (actionId == 6) {
                    ((TextQuestionViewHolder) obj).getBinding().getEtAnswerResponse().clearFocus();
                } else if (event == null || event.getKeyCode() != 4 || event.getAction() != 1) {
                    // Other actions and key events pass through. For a back press, the down event
                    // (action 0) returns false and only the up event clears focus. event is
                    // checked for null first because IME actions can arrive without one.
                    return false;
                } else {
                    ((TextQuestionViewHolder) obj).getBinding().getEtAnswerResponse().clearFocus();
                }
                return true;
            case 1:
                if (actionId == 6) {
                    ((TextInputQuestionViewHolder) obj).getBinding().getEtAnswerResponse().clearFocus();
                } else if (event == null || event.getKeyCode() != 4 || event.getAction() != 1) {
                    return false;
                } else {
                    ((TextInputQuestionViewHolder) obj).getBinding().getEtAnswerResponse().clearFocus();
                }
                return true;
            default:
                if (actionId == 6) {
                    ((TextQuestionViewHolder2) obj).getBinding().getEtAnswerResponse().clearFocus();
                } else if (event == null || event.getKeyCode() != 4 || event.getAction() != 1) {
                    return false;
                } else {
                    ((TextQuestionViewHolder2) obj).getBinding().getEtAnswerResponse().clearFocus();
                }
                return true;
        }
    }
}
