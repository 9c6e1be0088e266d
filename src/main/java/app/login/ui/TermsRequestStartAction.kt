package app.login.ui

import com.branelor.auth.login.ui.TermsOfUseViewModel

/** Each result of a terms request (accept or decline) ends the terms screen's loading state. */
class TermsRequestStartAction(private val model: TermsOfUseViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        model.loading.emit(false)
    }
}
