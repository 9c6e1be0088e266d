/*
 * Handles a click on the disclosure agreement screen. Action 0 clears the fragment's approvedAt,
 * and any other action stamps it with the current time in the pattern from dateFormatSettings().
 * Both then call submitApproval().
 */
package forms.ui

import android.view.View
import com.branelor.media.formsv2.details.ESignatureDisclosureAgreementFragment
import extensions.dateFormatSettings
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class FormDetailsClickListener(
    val fragment: ESignatureDisclosureAgreementFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(this.action) {
            0 -> {
                fragment.approvedAt = ""
                fragment.submitApproval()
            }
            else -> {
                val calendar = Calendar.getInstance()
                calendar.timeZone = TimeZone.getDefault()
                val pattern = dateFormatSettings().format.toString()
                // The timestamp uses the default time zone and locale.
                val formatted = SimpleDateFormat(pattern).format(calendar.time)
                fragment.approvedAt = formatted
                fragment.submitApproval()
            }
        }
    }
}
