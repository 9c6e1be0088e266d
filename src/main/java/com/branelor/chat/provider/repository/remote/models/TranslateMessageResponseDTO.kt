package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The translated text of a message, in [language]. */
@Keep
data class TranslateMessageResponseDTO(
    @SerializedName("translatedText") val translatedText: String? = null,
    @SerializedName("language") val language: String? = null
) {
    /** The translated text, as the thread screen labels the message with it. */
    val label: String? get() = translatedText
}
