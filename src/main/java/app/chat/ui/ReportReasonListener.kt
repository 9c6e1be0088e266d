/*
 * Maps the checked radio button of the report form to a ReportReason stored on the fragment. Any
 * id not listed falls back to REASON_TYPE_OTHER.
 */
package app.chat.ui

import android.widget.RadioGroup
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.bralario.R

class ReportReasonListener(private val fragment: ReportMessageFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(
        group: RadioGroup?,
        checkedId: Int
    ) {
        // Reads the group's current checked id instead of checkedId, and a null group throws here.
        when (group!!.checkedRadioButtonId) {
            R.id.rb_illegal -> fragment.setReportReason(ReportReason.REASON_TYPE_ILLEGAL)
            R.id.rb_inappropiate -> fragment.setReportReason(ReportReason.REASON_TYPE_INAPPROPRIATE)
            R.id.rb_bullyng -> fragment.setReportReason(ReportReason.REASON_TYPE_BULLYING)
            else -> fragment.setReportReason(ReportReason.REASON_TYPE_OTHER)
        }
    }

}
