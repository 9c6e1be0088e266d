package app.tabs

import androidx.compose.runtime.Composer
import androidx.compose.material.Text

/**
 * Only the text's change bits (dirty and 0xe) reach Text; higher bits are dropped.
 */
internal val StringTextLambda: (String, Composer, Int) -> Unit = { empty, composer, changed ->
    val dirty = if ((changed and 0xe) == 0) {
        changed or (if ((composer as Composer).changed(empty)) 4 else 2)
    } else {
        changed
    }
    if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
        (composer as Composer).skipToGroupEnd()
    } else {
        Text(
            empty, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, dirty and 0xe, 0, 131070
        )
    }
}
