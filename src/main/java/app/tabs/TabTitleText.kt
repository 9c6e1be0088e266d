package app.tabs

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import e0.c0_2

object TabTitleText : (Boolean, String, Composer?, Int) -> Unit {
    override fun invoke(selected: Boolean, title: String, composer: Composer?, changed: Int) {
        // When the 0x70 bits of changed are clear, 32 or 16 is added as changed(title) says, so the
        // 0x2D1 test below sees it.
        val mergedChanged = if (changed and 0x70 == 0) {
            changed or (if ((composer as Composer).changed(title)) 32 else 16)
        } else changed

        if (mergedChanged and 0x2D1 == 144 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerKey = c0_2.a
            // The flags argument is just (mergedChanged shr 3) and 0xE, since 0 and 0x7E is zero;
            // 32 becomes 4.
            Text(
                title, null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0 and 0x7E or (mergedChanged shr 3 and 0xE), 0, 0x1FFFE
            )
        }
    }
}
