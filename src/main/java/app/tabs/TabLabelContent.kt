package app.tabs

import androidx.compose.runtime.Composer
import e0.c0_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text

/**
 * Tab content that shows the label text.
 */
class TabLabelContent(val str: String, val variant: Int) : (ColumnScope, Composer?, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer?, changed: Int) {
        // The text is drawn unless the 0x51 bits of changed equal 16 and skipping holds, in which
        // case skipToGroupEnd() runs.
        if (changed and 0x51 != 16 || !(composer as Composer).skipping) {
            val composerKey = c0_2.a
            Text(
                str, null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1FFFE
            )
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }
}
