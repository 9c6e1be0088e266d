package app.tabs

import c0.x0_2
import e0.b0_2
import e0.c0_2

object TabTitleText : (Boolean, String, e0.m_2?, Int) -> Unit {
    override fun invoke(selected: Boolean, title: String, composer: e0.m_2?, changed: Int) {
        // When the 0x70 bits of changed are clear, 32 or 16 is added depending on f(title), so the
        // 0x2D1 test below sees it.
        val mergedChanged = if (changed and 0x70 == 0) {
            changed or (if ((composer as b0_2).f(title)) 32 else 16)
        } else changed

        if (mergedChanged and 0x2D1 == 144 && (composer as b0_2).z()) {
            composer.R()
        } else {
            val composerKey = c0_2.a
            // The flags argument is just (mergedChanged shr 3) and 0xE, since 0 and 0x7E is zero;
            // 32 becomes 4.
            x0_2.b(
                title, null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0 and 0x7E or (mergedChanged shr 3 and 0xE), 0, 0x1FFFE
            )
        }
    }
}
