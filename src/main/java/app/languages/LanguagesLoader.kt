/*
 * Reads languages.json from the app's assets in 2 KB chunks and parses it as UTF-8 JSON into
 * LanguagesDTO with Gson. The languages are then mapped through the repository's mapper and
 * returned as Success; an IOException or a JSON syntax error returns Failure(UnknownStatus)
 * instead. The return type is Any, so callers must check which status they got.
 */
package app.languages

import app.core.status.Failure
import app.core.status.Success
import app.core.status.UnknownStatus
import com.branelor.locale.android.local.LanguagesDTO
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class LanguagesLoader(
    private val scope: CoroutineScope,
    private val repository: LanguageRepositoryImpl
) {
    suspend operator fun invoke(): Any {
        repository.context.assets.open("languages.json").use { source ->
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(2048)
            val rawData: ByteArray
            try {
                var len: Int
                while (source.read(buffer).also { len = it } != -1) {
                    // Throws CancellationException between chunks once the scope is cancelled, so
                    // a cancelled load stops reading.
                    scope.coroutineContext.ensureActive()
                    out.write(buffer, 0, len)
                }
                rawData = out.toByteArray()
            } catch (e: IOException) {
                // Returning from inside use still closes the asset stream.
                return Failure(UnknownStatus)
            }

            val data: LanguagesDTO = try {
                Gson().fromJson(String(rawData, StandardCharsets.UTF_8), LanguagesDTO::class.java)
            } catch (e: JsonSyntaxException) {
                return Failure(UnknownStatus)
            }

            val languages = repository.mapper.mapLanguages(data.languages)
            return Success(languages)
        }
    }
}
