package forms.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.branelor.media.formsv2.details.FormV2DetailsFragment;
import com.branelor.bralario.R;
import com.google.android.material.search.SearchView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * touchKind chooses the behavior. Every case except the default returns false, so the view still
 * handles the touch itself.
 */
public final class ScrollInterceptTouchListener implements View.OnTouchListener {
    public final int touchKind;

    public ScrollInterceptTouchListener(int i) {
        this.touchKind = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (touchKind) {
            case 0:
                // The answer field of the forms v2 details screen (FormV2DetailsFragment) lets its parent scroll again.
                // Only when the touched view contains the answer field is its parent allowed to
                // intercept touches again.
                TextInputEditText v = view.findViewById(R.id.et_answer_response);
                if (v != null) {
                    ViewParent parent = v.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                    return false;
                }
                return false;
            case 1:
                int i2 = TextQuestionViewHolder.TEXT_INPUT_TYPE;
                // This stops ancestors from intercepting the gesture. The view must have a parent,
                // or this throws.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case 2:
                int i3 = TextInputQuestionViewHolder.DEFAULT_INT;
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case 3:
                int i4 = TextQuestionViewHolder2.Companion.getDefaultState();
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            default:
                // SearchView's root view: it consumes every touch.
                return true;
        }
    }
}
