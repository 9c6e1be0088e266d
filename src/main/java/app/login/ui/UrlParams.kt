package app.login.ui

import android.net.Uri

/** The value of the query parameter name in this URL, or null when the URL or the parameter is absent. */
fun String?.extractParam(name: String): String? =
    this?.let { url -> runCatching { Uri.parse(url).getQueryParameter(name) }.getOrNull() }
