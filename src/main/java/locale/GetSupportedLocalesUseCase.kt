package locale

import app.languages.LanguagesLoader
import javax.inject.Inject

/**
 * The languages the app can be shown in, read from the bundled list: Success with the languages,
 * or a Failure when the list cannot be read.
 */
class GetSupportedLocalesUseCase @Inject constructor(
    private val loader: LanguagesLoader
) {
    suspend operator fun invoke(): Any = loader()
}
