/*
 * Keeps an AthleticsMapper privately and exposes its FormsApi as a Java field.
 */
package app.locale.data

import app.forms3.FormsApi
import app.athletics.remote.AthleticsMapper

class LocaleRepository(
    private val mapper: AthleticsMapper,
    @JvmField val api: FormsApi
)
