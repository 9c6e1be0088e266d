package callbacks

import android.text.Editable
import android.text.TextWatcher
import app.forms.binding.QuestionTextBinding
import app.forms.binding.SignatureBinding

/**
 * Copies what the user types into the bound question: [kind] 25 for an e-mail question
 * (QuestionTextBinding), anything else for a consent question's signer text (SignatureBinding).
 */
class Function2(private val kind: Int, private val binding: Any) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        when (kind) {
            25 -> (binding as QuestionTextBinding).question?.text = text
            else -> (binding as SignatureBinding).state?.text = text
        }
    }
}
