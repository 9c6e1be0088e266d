package forms.ui

import android.widget.EditText
import androidx.core.content.ContextCompat
import com.branelor.bralario.R
import com.branelor.core.ui.customviews.OtpView

/** Whether the code field shows a wrong code (kept on the view, so it survives rebinding). */
var OtpView.isErrorShown: Boolean
    get() = getTag(R.id.otp_error_shown) == true
    set(value) = setTag(R.id.otp_error_shown, value)

/** The code's input fields (the OTP view is one field). */
val OtpView.editTexts: List<EditText> get() = listOf(this)

/** Leaves the error state; [clearText] also empties the code. */
fun OtpView.resetFields(clearText: Boolean) {
    isErrorShown = false
    if (clearText) setText("")
}

/** Marks the code as wrong: the fields get the error border. */
fun OtpView.setError() {
    isErrorShown = true
    editTexts.forEach { it.background = ContextCompat.getDrawable(context, R.drawable.question_error_border) }
}
