package app.forms.cache

import app.forms.model.FormV2Dto

/** The forms v2 forms loaded so far, by id, so that a form opened from a list needs no new call. */
class FormsCache {
    val formsById: MutableMap<String, FormV2Dto> = mutableMapOf()

    /** The forms data sources' name for [formsById]. */
    val forms: MutableMap<String, FormV2Dto> get() = formsById
}
