/*
 * Saves a message once its translation arrives, attaching the translated text and the device's
 * current language. It serves as the collector of a translation flow, so each collected value
 * triggers one save.
 */
package app.chat.repository

import model.TranslationEntity
import com.branelor.chat.provider.repository.remote.models.TranslateMessageResponseDTO
import app.flags.ValueSource
import com.branelor.chat.provider.domain.models.Message
import java.util.Locale

    /**
     * Receives a translation of [message] and saves the message together with
     * the translated text and the device language.
     */
    internal class TranslateMessageAction(
        private val repository: ChatRepository2,
        private val message: Message
    ) : suspend (ValueSource<TranslateMessageResponseDTO?>) -> Unit {

        override suspend fun invoke(valueSource: ValueSource<TranslateMessageResponseDTO?>) {
            val value = valueSource.value
            // A missing response or text still saves the message, with an empty translation.
            val translatedText = value?.translatedText ?: ""
            val lang = Locale.getDefault().language
            // The copy keeps every other field of the message and changes only the translation.
            val message = this.message.copy(
                translation = TranslationEntity(
                    translatedText,
                    lang
                )
            )
            repository.saveMessage(message)
        }
    }
