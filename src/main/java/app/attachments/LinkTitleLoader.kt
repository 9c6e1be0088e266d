package app.attachments

import app.attachment.AttachmentUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

private val TITLE_PATTERN = Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))

/** How much of the page is read while looking for its title. */
private const val TITLE_READ_LIMIT = 64 * 1024

/**
 * Shows a link's page title as its name: reads the start of the page at the link's url and, when
 * it has a non-blank <title>, writes it into the row (on the main thread). A failed load leaves the
 * row as it is.
 */
suspend fun loadLinkTitle(holder: AttachmentViewHolder, attachment: AttachmentUI) {
    val title = runCatching {
        val connection = URL(attachment.url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.instanceFollowRedirects = true
            val bytes = connection.inputStream.use { input ->
                val buffer = ByteArray(TITLE_READ_LIMIT)
                var total = 0
                while (total < buffer.size) {
                    val read = input.read(buffer, total, buffer.size - total)
                    if (read < 0) break
                    total += read
                }
                buffer.copyOf(total)
            }
            TITLE_PATTERN.find(String(bytes, Charsets.UTF_8))?.groupValues?.get(1)?.trim()
        } finally {
            connection.disconnect()
        }
    }.getOrNull()
    if (!title.isNullOrBlank()) {
        withContext(Dispatchers.Main) {
            holder.text = title
            holder.binding.nameText.text = title
            holder.binding.nameText.contentDescription = title
        }
    }
}
