package app.callbacks

import androidx.lifecycle.Observer
import app.login.session.MultiCaseLambda

/**
 * A fragment callback of the shared MultiCaseLambda: caseId picks the branch (7 dismisses the
 * country picker once a country is chosen, 8 enables the login screen's back handling).
 */
class FragmentAction(caseId: Int, owner: Any?) : MultiCaseLambda(caseId, owner), Observer<Any?> {
    override fun onChanged(value: Any?) {
        invoke(value)
    }
}
