package app.core

import app.core.status.isSuccess as isStatusSuccess
import app.flags.LocalizedSuccess
import app.flags.SuccessResult

/** Result checks of the sections menu loaders. */
object CoroutineLaunchers {
    /** True for a success of any of the app's result types. */
    @JvmStatic
    fun isSuccess(result: Any?): Boolean =
        result is SuccessResult || result is LocalizedSuccess<*> || result.isStatusSuccess()
}
