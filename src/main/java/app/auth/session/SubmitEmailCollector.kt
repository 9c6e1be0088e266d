/*
 * Submits the email through the api's changePassword call as multipart form data and emits the
 * returned ValueSource to the collector unchanged.
 */
package app.auth.session

import app.flags.ValueSource
import app.network.runOnIo
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class SubmitEmailCollector(private val store: AuthRepository, private val email: String) {

    suspend fun collect(collector: FlowCollector<ValueSource<*>>) {
        collector.emit(
            runOnIo {
                store.api.changePassword(
                    // The email is sent as a multipart form field; an empty email sends no parts.
                    if (email.isNotEmpty()) {
                        // A null filename makes this a plain form field named user[email], and a
                        // null media type sends the email as UTF-8 text.
                        arrayListOf(
                            MultipartBody.Part.createFormData("user[email]", null, email.toRequestBody(null))
                        )
                    } else null
                )
            }
        )
    }
}
