/*
 * Holds the context, IO dispatcher and mapper that LanguagesLoader reads to load and map the
 * bundled language list.
 */
package app.languages

import android.content.Context
import app.locale.LanguageRepository
import app.velvorio.FileTypeUtils
import kotlinx.coroutines.CoroutineDispatcher

class LanguageRepositoryImpl(
    val context: Context,
    val ioDispatcher: CoroutineDispatcher,
    val mapper: FileTypeUtils
) : LanguageRepository
