package streams.ui

import app.flags.ValueSource
import com.branelor.rooms.streams.ui.StreamsFragment

/** Shows each translation result of the stream: progress, the language snackbar, the redrawn row. */
class StreamsTranslationResultCollector(private val fragment: StreamsFragment) {

    val collector: suspend (ValueSource<*>) -> Unit = { result -> collectTranslationResult(result, fragment) }
}
